package com.bralazo.caseapp;

/**
 * Launcher icon ids use type byte 0x10. For example, 2131755008 is 0x7F100000, which is entry 0.
 */
public final class R$mipmap {
	public static final int ic_launcher = 2131755008;
	public static final int ic_launcher_foreground = 2131755009;
	public static final int ic_launcher_round = 2131755010;

	private R$mipmap() {
	}
}
