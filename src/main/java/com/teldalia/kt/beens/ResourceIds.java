/*
 * Lists drawable resource ids: fence_in_1 through fence_in_8 at indices 0–7 and fence_out at index
 * 8. The array is public, static and not final, so any code can replace it or change its entries.
 */
package com.teldalia.kt.beens;

import com.teldalia.kt.R;

public class ResourceIds {
	/**fence in/out bg ids : drawable-?dpi/fence_in_1~8*/
	public static int[] RESOURCE_IDS = new int[] {
		R.drawable.fence_in_1,
		R.drawable.fence_in_2,
		R.drawable.fence_in_3,
		R.drawable.fence_in_4,
		R.drawable.fence_in_5,
		R.drawable.fence_in_6,
		R.drawable.fence_in_7,
		R.drawable.fence_in_8,
		R.drawable.fence_out
	};
}
