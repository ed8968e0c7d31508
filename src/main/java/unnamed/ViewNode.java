/*
 * Holds layout state for one ConstraintWidgetBase. The owner, orientation and wrap-content flag
 * are fixed; the neighbour nodes, weight, children and layout flags are mutable and start at their
 * defaults.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewNode {

  public final ConstraintWidgetBase owner;
  public final boolean horizontal;
  public final boolean wrapContent;

  public boolean visible = false;
  public ConstraintWidgetBase startNode;
  public ConstraintWidgetBase endNode;
  public ConstraintWidgetBase topNode;
  public ConstraintWidgetBase bottomNode;
  public ConstraintWidgetBase leftNode;
  public ConstraintWidgetBase rightNode;

  public float weight = 0.0f;
  public int childCount = 0;

  public ArrayList children;

  public boolean laidOut;
  public boolean measured;
  public boolean needsLayout;
  public int depth;

  public ViewNode(ConstraintWidgetBase owner, int orientation, boolean wrapContent) {
    this.owner = owner;
    // Any orientation other than 0 counts as horizontal, so 1 gives true.
    this.horizontal = orientation != 0;
    this.wrapContent = wrapContent;
  }
}
