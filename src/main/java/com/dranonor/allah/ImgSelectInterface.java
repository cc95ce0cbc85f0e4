/*
 * Callback carrying a chosen pencil thickness; MainActivity applies it as the stroke width.
 */
package com.dranonor.allah;

/**
 * Told the pencil thickness picked in PencilDialog.
 */
public interface ImgSelectInterface {
	void pencilSelected(int thickness);
}
