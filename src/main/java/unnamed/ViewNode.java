package unnamed;

import java.util.ArrayList;

public final class ViewNode {

  public final ConstraintWidget2 owner;
  public final boolean horizontal;
  public final boolean wrapContent;

  public boolean visible = false;
  public ConstraintWidget2 startNode;
  public ConstraintWidget2 endNode;
  public ConstraintWidget2 topNode;
  public ConstraintWidget2 bottomNode;
  public ConstraintWidget2 leftNode;
  public ConstraintWidget2 rightNode;

  public float weight = 0.0f;
  public int childCount = 0;

  public ArrayList children;

  public boolean laidOut;
  public boolean measured;
  public boolean needsLayout;
  public int depth;

  public ViewNode(ConstraintWidget2 owner, int orientation, boolean wrapContent) {
    this.owner = owner;
    // Any non-zero orientation counts as horizontal, e.g. 1 or 2 gives true and only 0 gives
    // false.
    this.horizontal = orientation != 0;
    this.wrapContent = wrapContent;
  }
}
