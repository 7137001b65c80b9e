/*
 * Attribute table for the Crisp styleable; Crisp_primary_color indexes its only entry.
 */
package im.crisp.sdk;

public final class R$styleable {
	public static final int[] Crisp = new int[] { 2130969066 };
	public static final int Crisp_primary_color = 0;
}
