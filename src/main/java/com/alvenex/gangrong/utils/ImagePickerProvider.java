/*
 * Subclasses FileProvider without changes, giving it its own class name.
 */
package com.alvenex.gangrong.utils;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

}
