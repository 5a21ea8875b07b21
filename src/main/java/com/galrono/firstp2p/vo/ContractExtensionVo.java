/*
 * Declares an empty public class with no fields or methods.
 */
package com.galrono.firstp2p.vo;

public class ContractExtensionVo {
}
