/*
 * Adds no fields; its implicit constructor keeps ViewModel's default type, index 0.
 */
package com.ixsatro.chatball.model;

public class SettingViewModel extends ViewModel {
}
