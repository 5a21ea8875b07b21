/*
 * An empty package-private class with no members or behavior.
 */
package com.galrono.firstp2p.view;

class Placeholder2 {

}
