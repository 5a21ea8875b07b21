/*
 * Declares an empty package-private class with no members.
 */
package com.galrono.firstp2p.util;

class Placeholder {
}
