// Stand-in for Bukkit's Color: the named leather-dye colours the plug-in uses, as RGB.
package org.bukkit;

public final class Color {
	public static final Color AQUA = new Color(0x00FFFF), BLUE = new Color(0x0000FF),
			FUCHSIA = new Color(0xFF00FF), LIME = new Color(0x00FF00), ORANGE = new Color(0xFFA500),
			PURPLE = new Color(0x800080), RED = new Color(0xFF0000), SILVER = new Color(0xC0C0C0),
			WHITE = new Color(0xFFFFFF), YELLOW = new Color(0xFFFF00);

	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }

	/**
	 * Prints as "#RRGGBB" here, unlike Bukkit's Color, which prints another form.
	 */
	@Override
	public String toString() { return String.format("#%06X", rgb); }
}
