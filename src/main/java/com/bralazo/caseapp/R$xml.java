package com.bralazo.caseapp;

/**
 * Xml ids use type byte 0x16. For example, 2132148226 is 0x7F160002, which is entry 2.
 */
public final class R$xml {
	public static final int network_security_config = 2132148226;

	private R$xml() {
	}
}
