package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * .menuex: a layout in UTF-8 text, one control a line; empty lines and lines starting with # are skipped.
 *
 *   Class id x y w h key=value ... text=words to the end of the line
 *
 * - Nesting by indentation: a line belongs to the nearest line above it that is indented less. The first
 *   line is the root, a ScrollableContainer.
 * - Class: ScrollableContainer, Container, or one of the controls package (TextControl,
 *   MultilineTextControl, ImageControl, ToggleIconControl, DummyControl); a custom control by its full
 *   class name (com.garlevel.backgammon.Mycustomcontrol, com.garlevel.rewards.Rewards).
 * - id: the id the screen looks the control up by and its events carry.
 * - x y w h: the box in the parent, in the design space given to loadContainer, which scales it to the
 *   screen. A size of 0 takes the control's preferred size, centred on x (or y).
 * - bg, selbg, selborder: ResourceManager image slot of the background, of the background while
 *   selected, and of the frame drawn over the control while selected. icon: an ImageControl's icon;
 *   icon2: a ToggleIconControl's off icon. font: font slot of a text (default 0).
 * - color, selcolor, bordercolor, selbordercolor: colours as ARGB hex.
 * - tap=0 or tap=4: the control is selectable, and sends this event (CONTROL_CLICKED or FIRE_PRESSED)
 *   when it is tapped or fired. Without it the control takes no taps.
 * - hidden=1: the control is not shown (nor tapped) until the screen shows it.
 * - anim=N: a start animation of N frames (the control zooms in), run again by every prepareDisplay;
 *   at its end the control sends START_ANIMATION_OVER.
 * - paint=N: the int given to a custom control's constructor (Mycustomcontrol's own paint id).
 * - text: a text of the layout's own (the screens set all the others).
 */
/** Loads .menuex layouts and finds, lays out, prepares and selects their controls. */
public class Util {

	public static ScrollableContainer loadContainer(byte[] data, int designW, int designH, int screenW,
			int screenH, boolean touch) throws Exception {
		ResourceManager resources = ResourceManager.getInstance();
		ArrayList<Control> open = new ArrayList<Control>();
		ArrayList<Integer> indents = new ArrayList<Integer>();
		ScrollableContainer root = null;
		// Accepts both LF and CRLF line ends.
		for (String line : new String(data, "UTF-8").split("\r?\n")) {
			String s = line.trim();
			if (s.length() == 0 || s.startsWith("#")) {
				continue;
			}
			// Indent is the count of leading whitespace characters; a tab counts as one.
			int indent = line.indexOf(s);
			String text = null;
			// Cut off first, since the text may hold spaces that would split into fields.
			if (s.indexOf(" text=") >= 0) {
				text = s.substring(s.indexOf(" text=") + 6);
				s = s.substring(0, s.indexOf(" text="));
			}
			String[] fields = s.split("\\s+");
			HashMap<String, String> attributes = new HashMap<String, String>();
			// Fields after the sixth are key=value pairs; one without = throws.
			for (int i = 6; i < fields.length; i++) {
				attributes.put(fields[i].substring(0, fields[i].indexOf('=')), fields[i].substring(fields[i].indexOf('=') + 1));
			}
			// A dotted name is a full class name; names ending in Container live in this package,
			// the others in controls.
			Class<?> type = Class.forName(fields[0].indexOf('.') > 0 ? fields[0]
					: "com.garlevel.miniframework." + (fields[0].endsWith("Container") ? "" : "controls.") + fields[0]);
			// paint=N picks the class's int constructor; without it the class needs a no-argument
			// one.
			Control c = (Control) (attributes.containsKey("paint")
					? type.getConstructor(int.class).newInstance(Integer.parseInt(attributes.get("paint")))
					: type.getConstructor().newInstance());
			c.id = Integer.parseInt(fields[1]);
			// Integer scaling from design to screen: x 100 at design 480 and screen 720 gives 150.
			c.boxX = Integer.parseInt(fields[2]) * screenW / designW;
			c.boxY = Integer.parseInt(fields[3]) * screenH / designH;
			c.boxW = Integer.parseInt(fields[4]) * screenW / designW;
			c.boxH = Integer.parseInt(fields[5]) * screenH / designH;
			if (c instanceof TextControl) {
				((TextControl) c).font = resources.getFontResource(0);
				if (text != null) {
					((TextControl) c).setText(text);
				}
			}
			for (Map.Entry<String, String> a : attributes.entrySet()) {
				// Keys ending in color are hex, parsed as a long so FF000000 fits an int as
				// -16777216; all others are decimal, paint included.
				int n = (int) Long.parseLong(a.getValue(), a.getKey().endsWith("color") ? 16 : 10);
				switch (a.getKey()) {
				case "bg":
					c.bgImage = resources.getImageResource(n);
					break;
				case "selbg":
					c.selectionBgImage = resources.getImageResource(n);
					break;
				case "selborder":
					c.selectionBorderImage = resources.getImageResource(n);
					break;
				case "icon":
					((ImageControl) c).setIcon(resources.getImageResource(n));
					break;
				case "icon2":
					((ToggleIconControl) c).offIcon = resources.getImageResource(n);
					break;
				case "font":
					((TextControl) c).font = resources.getFontResource(n);
					break;
				case "color":
					c.bgColor = n;
					break;
				case "selcolor":
					c.selectionBgColor = n;
					break;
				case "bordercolor":
					c.borderColor = n;
					break;
				case "selbordercolor":
					c.selectionBorderColor = n;
					break;
				case "tap":
					c.selectable = true;
					c.eventId = n;
					break;
				case "hidden":
					c.visible = n == 0;
					break;
				case "anim":
					c.anim = n;
					break;
				}
			}
			// Closes every open line indented as much or more; the one left on top is the parent,
			// which must be a Container.
			while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
				indents.remove(indents.size() - 1);
				open.remove(open.size() - 1);
			}
			if (open.isEmpty()) {
				root = (ScrollableContainer) c;
			} else {
				((Container) open.get(open.size() - 1)).add(c);
			}
			open.add(c);
			indents.add(indent);
		}
		// The scaling numbers are kept on the root for port().
		root.designW = designW;
		root.designH = designH;
		root.screenW = screenW;
		root.screenH = screenH;
		root.touch = touch;
		// Layout and the first selection run only after the whole tree is built.
		reallignContainer(root);
		return root;
	}

	/** the control with this id: the container itself or one nested at any depth in it */
	public static Control findControl(Container container, int id) {
		if (container.getId() == id) {
			return container;
		}
		for (Control c : container.children) {
			// Depth first in child order: the first match wins.
			Control found = c instanceof Container ? findControl((Container) c, id) : c.getId() == id ? c : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** lays the whole tree out again (sizes taken from texts and images) and prepares it for display */
	public static void reallignContainer(ScrollableContainer container) {
		container.layout();
		prepareDisplay(container);
	}

	/**
	 * makes the container ready to be shown again: scrolled to the top, start animations re-armed, nothing
	 * selected on a touch screen, else the first selectable control
	 */
	public static void prepareDisplay(ScrollableContainer container) {
		// reset clears every selected flag, so the old focus is dropped rather than unmarked.
		container.reset();
		container.focus = null;
		if (!container.touch) {
			ArrayList<Control> list = new ArrayList<Control>();
			container.selectables(list);
			if (!list.isEmpty()) {
				selectControl(list.get(0));
			}
		}
	}

	/**
	 * The old chain is unmarked before the new one is marked, so ancestors shared by both stay
	 * selected.
	 */
	public static void selectControl(Control control) {
		ScrollableContainer root = control.root();
		if (root.focus != null) {
			root.focus.mark(false);
		}
		root.focus = control;
		control.mark(true);
	}
}
