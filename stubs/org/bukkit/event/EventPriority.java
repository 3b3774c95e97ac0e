// Stand-in for the Bukkit API's event handler priorities.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Only HIGHEST; Bukkit has six.
	 */
	HIGHEST
}
