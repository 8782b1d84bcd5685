package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;

/** A control that only shows its background (a logo). */
public class DummyControl extends Control {
}
