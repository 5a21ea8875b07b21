/*
 * An empty package-private class with no members.
 */
package com.galrono.firstp2p.service;

class ServiceHelper {

}
