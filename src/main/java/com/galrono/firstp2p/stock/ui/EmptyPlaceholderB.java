/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.galrono.firstp2p.stock.ui;

class EmptyPlaceholderB { }
