/*
 * Creates a StringBuilder that already contains the given string.
 */
package ad.web;

public final class StringBuilders {


	public static StringBuilder newBuilder(String string) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(string);
		return stringBuilder;
	}
}
