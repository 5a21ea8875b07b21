package com.galrono.firstp2p.vo;

/**
 * The bank card returned with an add-bank result; no caller reads its fields.
 */
public class Bank {
}
