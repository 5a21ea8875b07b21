package com.galrono.firstp2p.vo;

public class HomeGalleryProject {
}
