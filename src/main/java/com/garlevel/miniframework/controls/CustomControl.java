package com.garlevel.miniframework.controls;

import com.garlevel.miniframework.Control;

/** Base of the game's own controls (Mycustomcontrol, Rewards): they paint themselves at their position and give their own size. */
public abstract class CustomControl extends Control {
}
