/*
 * Models one axis of a widget's layout as three TaskState nodes: start position, end position and
 * size. It wires them into a dependency graph by adding a node to another's targets and adding the
 * reverse link to that node's dependents. applyConstraints reads the widget's behaviors, margins
 * and anchors along index 0 (width, left and right margins, the parent's horizontal run) and
 * either fixes the size at once or records which nodes each value waits on. Once both anchor
 * targets hold values, applyMatchConstraint derives the size and places start and end, and
 * applyToWidget copies the start back onto the widget. resetAnchors calls reset on all three
 * nodes.
 */
package unnamed;

public abstract class ConstraintWidget implements ConstraintResolvable {

    /**
     * Node for the size on this axis; getResolvedSize reads it and applyMatchConstraint fills it.
     */
    public final TaskState dimension = new TaskState(this);
    public int resolvedOffset = 0;
    public boolean isInitialized = false;
    public final TaskState startAnchor = new TaskState(this);
    public final TaskState endAnchor = new TaskState(this);
    public ConstraintWidgetBase widget;
    public WidgetContainer parentGroup;
    /**
     * Starts at 1; applyConstraints sets it to 4 when both anchors are connected, the size is not
     * fixed and the run is not centered.
     */
    public int fillDefault = 1;
    /**
     * Copied from the widget's dimensionBehaviors[0] in applyConstraints while the size is
     * unresolved; 3 turns on match-constraint sizing in applyMatchConstraint and 4 makes the run
     * span its parent.
     */
    public int resolutionState;
    /**
     * Chooses how applyMatchConstraint sizes the run: 0 fills the span between anchors, 1 caps a
     * clamped value at that span, 2 takes a fraction of the parent, 3 follows the other axis
     * through a ratio.
     */
    public int matchConstraintMode;

    public ConstraintWidget(ConstraintWidgetBase widget) {
        this.widget = widget;
        // Start and end are positions, not sizes: kinds 4 and 5 are left and right.
        this.startAnchor.kind = 4;
        this.endAnchor.kind = 5;
    }

    /**
     * Makes a two-way edge: src lists target among the nodes it waits on, and target lists src as
     * a dependent. src.offset is overwritten, so a node connected twice keeps only the last
     * offset.
     */
    public static void connect(TaskState src, TaskState target, int offset) {
        src.targets.add(target);
        src.offset = offset;
        target.dependents.add(src);
    }

    /**
     * Maps the connected anchor's type category to a node of the target widget: 1 and 3 give
     * horizontal start and end, 2 and 4 vertical start and end, and 5 the vertical dimensionRun.
     * It returns null when the anchor has no target or the category is any other.
     */
    public static TaskState resolveAnchor(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintAnchor atTarget = target;
        ConstraintWidgetBase targetWidget = atTarget.owner;
        switch (AnchorUtil.typeOf(target.type)) {
            case 1:
                return targetWidget.horizontal.startAnchor;
            case 2:
                return targetWidget.vertical.startAnchor;
            case 3:
                return targetWidget.horizontal.endAnchor;
            case 4:
                return targetWidget.vertical.endAnchor;
            case 5:
                return targetWidget.vertical.dimensionRun;
            default:
                return null;
        }
    }

    /**
     * Same lookup as resolveAnchor, but the axis comes from orientation (0 horizontal, anything
     * else vertical), categories 1 and 2 map to start and 3 and 4 to end, and there is no size
     * case.
     */
    public static TaskState getAnchorTarget(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintAnchor atTarget = target;
        ConstraintWidgetBase targetWidget = atTarget.owner;
        ConstraintWidget targetDimension;

        if (orientation == 0) {
            targetDimension = targetWidget.horizontal;
        } else {
            targetDimension = targetWidget.vertical;
        }
        switch (AnchorUtil.typeOf(target.type)) {
            case 1:
            case 2:
                return targetDimension.startAnchor;
            case 3:
            case 4:
                return targetDimension.endAnchor;
            default:
                return null;
        }
    }

    /**
     * Returns 0 until the size node is resolved, so an unresolved size reads the same as a
     * resolved zero.
     */
    public long getResolvedSize() {
        return this.dimension.resolved ? this.dimension.value : 0;
    }

    public boolean isSpecial() {
        return false;
    }

    public void resetAnchors() {
        this.startAnchor.reset();
        this.endAnchor.reset();
        this.dimension.reset();
    }

    /**
     * Raises value to the minimum and caps it at the maximum only when that maximum is positive.
     * With minWidth 10 and maxWidth 50, 5 gives 10, 80 gives 50 and 30 stays 30; with maxWidth 0,
     * 80 stays 80.
     */
    public final int clampToMatchConstraints(int value, int orientation) {
        if (orientation == 0) {
            int aMax = this.widget.maxWidth;
            int bMax = Math.max(this.widget.minWidth, value);
            if (aMax > 0) {
                bMax = Math.min(aMax, bMax);
            }
            if (bMax != value) {
                return bMax;
            }
        } else {
            int aMax2 = this.widget.maxHeight;
            int bMax2 = Math.max(this.widget.minHeight, value);
            if (aMax2 > 0) {
                bMax2 = Math.min(aMax2, bMax2);
            }
            if (bMax2 != value) {
                return bMax2;
            }
        }
        return value;
    }

    /**
     * Both a and b need targets that resolveAnchor can map, since both results are dereferenced,
     * and nothing happens until both target nodes are resolved. Margins pull the span inward:
     * targets at 0 and 200 with margins 8 and 8 give v1 8, v2 192 and total 184.
     */
    public final void applyMatchConstraint(ConstraintAnchor a, ConstraintAnchor b, int orientation) {
        TaskState rp1 = resolveAnchor(a);
        TaskState rp2 = resolveAnchor(b);
        if (rp1.resolved && rp2.resolved) {
            int v1 = rp1.value + a.getMargin();
            int v2 = rp2.value - b.getMargin();
            int total = v2 - v1;
            // Sizing runs only for a match-constraint run (state 3) whose size is still open; an
            // already resolved size goes straight to placement.
            if (!this.dimension.resolved && this.resolutionState == 3) {
                TaskState dimension = this.dimension;
                switch (this.matchConstraintMode) {
                    case 0:
                        dimension.resolve(clampToMatchConstraints(total, orientation));
                        break;
                    case 1:
                        // Caps whatever the clamp yields for dimension.mode at the available span.
                        dimension.resolve(Math.min(clampToMatchConstraints(dimension.mode, orientation), total));
                        break;
                    case 2:
                        ConstraintWidgetBase parent = this.widget.parentWidget;
                        if (parent != null) {
                            TaskState parentDimension = (orientation == 0 ? parent.horizontal : parent.vertical).dimension;
                            if (parentDimension.resolved) {
                                float ratio = orientation == 0 ? this.widget.horizontalRatio : this.widget.verticalRatio;
                                // Adds 0.5 before truncating: parent size 300 with ratio 0.5 gives
                                // 150.5, so 150.
                                dimension.resolve(clampToMatchConstraints((int) ((parentDimension.value * ratio) + 0.5f), orientation));
                                break;
                            }
                        }
                        break;
                    case 3:
                        // Skipped when both axes are ratio-bound match constraints; otherwise the
                        // size comes from the other axis once that axis is resolved.
                        if (this.widget.horizontal.resolutionState != 3 || this.widget.horizontal.matchConstraintMode != 3 || this.widget.vertical.resolutionState != 3 || this.widget.vertical.matchConstraintMode != 3) {
                            ConstraintWidget match = orientation == 0 ? this.widget.vertical : this.widget.horizontal;
                            TaskState matchDimension = match.dimension;
                            if (matchDimension.resolved) {
                                float ratio2 = this.widget.dimensionRatio;
                                // The vertical axis divides by the ratio and the horizontal one
                                // multiplies: other axis 100 with ratio 2 gives width 200 or
                                // height 50. No clamping is applied here.
                                dimension.resolve(orientation == 1 ? (int) ((matchDimension.value / ratio2) + 0.5f) : (int) ((matchDimension.value * ratio2) + 0.5f));
                                break;
                            }
                        }
                        break;
                }
            }
            if (this.dimension.resolved) {
                // When the size fills the span exactly, start and end take the span's edges
                // directly.
                if (this.dimension.value == total) {
                    this.startAnchor.resolve(v1);
                    this.endAnchor.resolve(v2);
                    return;
                }
                // place the remaining space according to the bias, centered when both anchors coincide
                float bias = orientation == 0 ? this.widget.horizontalBias : this.widget.verticalBias;
                if (rp1 == rp2) {
                    v1 = rp1.value;
                    v2 = rp2.value;
                    bias = 0.5f;
                }
                // Free space times bias is added after v1, then truncated. With v1 8, v2 192, size
                // 100 and bias 0.5, start is 8.5 + 42 = 50.5, so 50, and end is 150. With
                // coinciding targets at 100 and size 40, start is 100.5 - 20 = 80.5, so 80.
                this.startAnchor.resolve((int) ((v1 + 0.5f) + (((v2 - v1) - this.dimension.value) * bias)));
                this.endAnchor.resolve(this.startAnchor.value + this.dimension.value);
            }
        }
    }

    /**
     * Callers pass the node being placed first and its reference second, with margin 1 when the
     * placed node comes after the reference and -1 when it comes before. The placed node waits on
     * both the reference and this run's own size node, while start.dimension and the reverse edge
     * use the dimension argument.
     */
    public final void connectWithDimension(TaskState start, TaskState end, int margin, TaskState dimension) {
        start.targets.add(end);
        start.targets.add(this.dimension);
        start.margin = margin;
        start.dimension = dimension;
        end.dependents.add(start);
        dimension.dependents.add(start);
    }

    /**
     * The widget must be a ViewLayout or the cast throws; orientation 1 writes the start into x,
     * and any other orientation writes it into y.
     */
    public void applyToWidget() {
        if (((ViewLayout) this.widget).orientation == 1) {
            this.widget.x = this.startAnchor.value;
        } else {
            this.widget.y = this.startAnchor.value;
        }
    }

    /**
     * Decides, along the widget's width, whether the size is known now and which nodes start, end
     * and size must wait on. Each path applies at most one anchoring scheme and then returns.
     */
    public void applyConstraints() {
        ConstraintWidgetBase ancestor;
        // While the widget is solving, the current width becomes the size first, so the unresolved
        // branch below is skipped.
        if (this.widget.isSolving) {
            this.dimension.resolve(this.widget.getWidth());
        }
        if (!this.dimension.resolved) {
            // resolutionState is refreshed only here; the else-if below sees whatever value an
            // earlier call left.
            this.resolutionState = this.widget.dimensionBehaviors[0];
            if (this.resolutionState != 3) {
                switch (this.resolutionState) {
                    case 4:
                        ConstraintWidgetBase parent = this.widget.parentWidget;
                        if (parent != null) {
                            int parentBehavior = parent.dimensionBehaviors[0];
                            // Spans the parent only when the parent's own width behavior is 1 or
                            // 4. A parent width of 400 with margins 16 and 24 gives size 360,
                            // start at parent start + 16 and end at parent end - 24.
                            if (parentBehavior == 1 || parentBehavior == 4) {
                                int leftMargin = this.widget.leftAnchor.getMargin();
                                int rightMargin = this.widget.rightAnchor.getMargin();
                                int totalSize = (parent.getWidth() - leftMargin) - rightMargin;
                                connect(this.startAnchor, parent.horizontal.startAnchor, leftMargin);
                                connect(this.endAnchor, parent.horizontal.endAnchor, -rightMargin);
                                this.dimension.resolve(totalSize);
                                return;
                            }
                        }
                        break;
                    case 1:
                        this.dimension.resolve(this.widget.getWidth());
                        break;
                }
            }
        } else if (this.resolutionState == 4 && (ancestor = this.widget.parentWidget) != null) {
            int ancestorBehavior = ancestor.dimensionBehaviors[0];
            if (ancestorBehavior == 1 || ancestorBehavior == 4) {
                int leftMargin2 = this.widget.leftAnchor.getMargin();
                int rightMargin2 = this.widget.rightAnchor.getMargin();
                connect(this.startAnchor, ancestor.horizontal.startAnchor, leftMargin2);
                connect(this.endAnchor, ancestor.horizontal.endAnchor, -rightMargin2);
                return;
            }
        }
        // Fixed size while solving: anchors 0 and 1 decide what the run hangs from.
        if (this.dimension.resolved && this.widget.isSolving) {
            ConstraintAnchor parentAnchor = this.widget.anchors[0];
            ConstraintAnchor parentAnchorEnd = this.widget.anchors[1];
            if (parentAnchor.target != null && parentAnchorEnd.target != null) {
                // A centered run records its margins as offsets on start and end and adds no
                // edges.
                if (this.widget.isCentered()) {
                    this.startAnchor.offset = this.widget.anchors[0].getMargin();
                    this.endAnchor.offset = -this.widget.anchors[1].getMargin();
                    return;
                }
                TaskState startTarget = resolveAnchor(this.widget.anchors[0]);
                if (startTarget != null) {
                    connect(this.startAnchor, startTarget, this.widget.anchors[0].getMargin());
                }
                TaskState endTarget = resolveAnchor(this.widget.anchors[1]);
                if (endTarget != null) {
                    connect(this.endAnchor, endTarget, -this.widget.anchors[1].getMargin());
                }
                this.startAnchor.solved = true;
                this.endAnchor.solved = true;
                return;
            }
            if (parentAnchor.target != null) {
                TaskState source = resolveAnchor(parentAnchor);
                if (source != null) {
                    connect(this.startAnchor, source, this.widget.anchors[0].getMargin());
                    // The end is linked to start with the fixed size as its offset.
                    connect(this.endAnchor, this.startAnchor, this.dimension.value);
                    return;
                }
                return;
            }
            if (parentAnchorEnd.target != null) {
                TaskState source2 = resolveAnchor(parentAnchorEnd);
                if (source2 != null) {
                    connect(this.endAnchor, source2, -this.widget.anchors[1].getMargin());
                    // Mirror case: start is linked to end with the negated size as its offset.
                    connect(this.startAnchor, this.endAnchor, -this.dimension.value);
                    return;
                }
                return;
            }
            // With neither anchor connected, a non-guide child whose anchor 7 is unconnected is
            // linked to the parent's horizontal start at its x, and its end to its start by the
            // size.
            if (!(this.widget instanceof GuideWidget) && this.widget.parentWidget != null && this.widget.getAnchor(7).target == null) {
                connect(this.startAnchor, this.widget.parentWidget.horizontal.startAnchor, this.widget.x);
                connect(this.endAnchor, this.startAnchor, this.dimension.value);
                return;
            }
            return;
        }
        if (this.resolutionState == 3) {
            switch (this.widget.horizontalMatchMode) {
                // Mode 2 links the size to the parent's vertical dimension node, marks it solved
                // and makes start and end its dependents.
                case 2:
                    ConstraintWidgetBase p = this.widget.parentWidget;
                    if (p != null) {
                        TaskState parentDimension3 = p.vertical.dimension;
                        this.dimension.targets.add(parentDimension3);
                        parentDimension3.dependents.add(this.dimension);
                        this.dimension.solved = true;
                        this.dimension.dependents.add(this.startAnchor);
                        this.dimension.dependents.add(this.endAnchor);
                        break;
                    }
                    break;
                case 3:
                    // Both axes are ratio-bound, so this run becomes owner of its own start, end
                    // and size and of the vertical run's start and end.
                    if (this.widget.verticalMatchMode == 3) {
                        this.startAnchor.owner = this;
                        this.endAnchor.owner = this;
                        this.widget.vertical.startAnchor.owner = this;
                        this.widget.vertical.endAnchor.owner = this;
                        this.dimension.owner = this;
                        // In a chain, the size waits on the vertical size and both vertical
                        // anchors. When centered, the vertical size and this size are linked both
                        // ways. Otherwise only the vertical size lists this size as a target, and
                        // no dependent is added back.
                        if (this.widget.isInChain()) {
                            this.dimension.targets.add(this.widget.vertical.dimension);
                            this.widget.vertical.dimension.dependents.add(this.dimension);
                            this.widget.vertical.dimension.owner = this;
                            this.dimension.targets.add(this.widget.vertical.startAnchor);
                            this.dimension.targets.add(this.widget.vertical.endAnchor);
                            this.widget.vertical.startAnchor.dependents.add(this.dimension);
                            this.widget.vertical.endAnchor.dependents.add(this.dimension);
                        } else if (this.widget.isCentered()) {
                            this.widget.vertical.dimension.targets.add(this.dimension);
                            this.dimension.dependents.add(this.widget.vertical.dimension);
                        } else {
                            this.widget.vertical.dimension.targets.add(this.dimension);
                        }
                    } else {
                        // Only this axis is ratio-bound: the size waits on the vertical size and
                        // is a dependent of the vertical start and end, while this run's start and
                        // end both wait on the size.
                        TaskState dep = this.widget.vertical.dimension;
                        this.dimension.targets.add(dep);
                        dep.dependents.add(this.dimension);
                        this.widget.vertical.startAnchor.dependents.add(this.dimension);
                        this.widget.vertical.endAnchor.dependents.add(this.dimension);
                        this.dimension.solved = true;
                        this.dimension.dependents.add(this.startAnchor);
                        this.dimension.dependents.add(this.endAnchor);
                        this.startAnchor.targets.add(this.dimension);
                        this.endAnchor.targets.add(this.dimension);
                    }
                    break;
            }
        }
        ConstraintAnchor parentAnchor2 = this.widget.anchors[0];
        ConstraintAnchor parentAnchorEnd2 = this.widget.anchors[1];
        // Both anchors connected and no fixed size: a centered run only records its margins;
        // otherwise the whole run is registered with both target nodes through addDependency.
        if (parentAnchor2.target != null && parentAnchorEnd2.target != null) {
            if (this.widget.isCentered()) {
                this.startAnchor.offset = this.widget.anchors[0].getMargin();
                this.endAnchor.offset = -this.widget.anchors[1].getMargin();
                return;
            }
            TaskState startParent = resolveAnchor(this.widget.anchors[0]);
            TaskState endParent = resolveAnchor(this.widget.anchors[1]);
            if (startParent != null) {
                startParent.addDependency(this);
            }
            if (endParent != null) {
                endParent.addDependency(this);
            }
            this.fillDefault = 4;
            return;
        }
        // One-sided anchoring: the anchored node takes its target plus the margin, and
        // connectWithDimension ties the other end to it and to the size node.
        if (parentAnchor2.target != null) {
            TaskState source3 = resolveAnchor(parentAnchor2);
            if (source3 != null) {
                connect(this.startAnchor, source3, this.widget.anchors[0].getMargin());
                connectWithDimension(this.endAnchor, this.startAnchor, 1, this.dimension);
                return;
            }
            return;
        }
        if (parentAnchorEnd2.target != null) {
            TaskState source4 = resolveAnchor(parentAnchorEnd2);
            if (source4 != null) {
                connect(this.endAnchor, source4, -this.widget.anchors[1].getMargin());
                connectWithDimension(this.startAnchor, this.endAnchor, -1, this.dimension);
                return;
            }
            return;
        }
        // Guides and parentless widgets get no fallback; others are linked to the parent's
        // horizontal start at their x, with the end placed after the start by the size.
        if ((this.widget instanceof GuideWidget) || (ancestor = this.widget.parentWidget) == null) {
            return;
        }
        connect(this.startAnchor, ancestor.horizontal.startAnchor, this.widget.x);
        connectWithDimension(this.endAnchor, this.startAnchor, 1, this.dimension);
    }
}
