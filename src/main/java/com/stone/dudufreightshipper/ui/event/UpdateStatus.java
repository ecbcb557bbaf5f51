/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.stone.dudufreightshipper.ui.event;

public class UpdateStatus {
}
