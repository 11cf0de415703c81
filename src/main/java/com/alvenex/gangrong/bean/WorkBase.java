/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.alvenex.gangrong.bean;

public class WorkBase {
}
