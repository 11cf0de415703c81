/*
 * Lets a host be given the BackHandledFragment currently selected.
 */
package com.alvenex.gangrong.interfaces;

import com.alvenex.gangrong.base.BackHandledFragment;

public interface BackHandledInterface {
 public abstract void setSelectedFragment(BackHandledFragment selectedFragment);
}
