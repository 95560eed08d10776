/*
 * Plain event data whose fields subclasses fill in; toString gives just the title, which may be
 * null.
 */
package com.selbero.azimov.data;

/** An event of a feed. */
public class MultiEvent {
  protected long id;
  protected String title;
  protected String imageUrl;

  public long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String toString() {
    return title;
  }
}
