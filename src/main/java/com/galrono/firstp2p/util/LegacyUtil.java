package com.galrono.firstp2p.util;

/**
 * This class has no members and is kept only as a deprecated placeholder.
 */
@Deprecated
public class LegacyUtil {
	// deliberately empty
}
