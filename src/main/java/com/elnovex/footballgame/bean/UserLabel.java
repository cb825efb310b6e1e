/*
 * An empty serializable type, used as the element type of a player's tag list.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class UserLabel implements Serializable {
}
