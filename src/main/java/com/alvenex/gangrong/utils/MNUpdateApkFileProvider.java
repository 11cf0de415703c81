/*
 * FileProvider subclass with no members, inheriting all of its behaviour under its own class name.
 */
package com.alvenex.gangrong.utils;

import androidx.core.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
