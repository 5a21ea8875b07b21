package com.evvirio.vchat.param;

/**
 * Plain holder for a version check request: client version, hash and resource.
 */
public class CheckVersionParam {
	/**
	 * Set once in the constructor; there are no setters.
	 */
	private String version;
	private String hash;
	private String resource;

	public CheckVersionParam(String version,String hash,String resource){
		this.version=version;
		this.hash=hash;
		this.resource=resource;
	}

	public String getVersion() {
		return version;
	}
	public String getHash() {
		return hash;
	}
	public String getResource() {
		return resource;
	}
}
