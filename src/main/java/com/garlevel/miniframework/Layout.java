/*
 * Layout contract giving a container's preferred width and height and placing each child control
 * within it.
 */
package com.garlevel.miniframework;

import com.garlevel.util.Serilizable;

public interface Layout extends Serilizable {

	public int getPreferedWidth( Container parentContainer );
	public int getPreferedHeight( Container parentContainer );
	public void applyLayout( Container parentContainer, Control childControl );
	public void port();

}
