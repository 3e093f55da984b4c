/*
 * Common-side mod entry point; its initializer runs no startup work.
 */
package net.dorbedex.passmanagerx;

import net.fabricmc.api.ModInitializer;

public class Passmanagerx implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
