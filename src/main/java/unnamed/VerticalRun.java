/*
 * Computes a widget's vertical placement as nodes in a dependency graph: startAnchor for the top,
 * endAnchor for the bottom, dimension for the height and dimensionRun for the baseline.
 * applyConstraints runs first; it links each node to the nodes it depends on, with fixed offsets
 * or with offsets taken from other nodes, or resolves values outright when the height is already
 * known. update then fills in height and positions once their inputs are resolved. applyToWidget
 * copies the resolved top into widget.y. resetAnchors and resetAll clear the nodes before another
 * pass.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalRun extends ConstraintWidget {
   /**
    * The baseline node. applyConstraints links it to startAnchor with baselineDistance, or pins it
    * to a baseline target.
    */
   public TaskState dimensionRun;
   /**
    * Created in applyConstraints only when the widget has a baseline. It is then passed as the
    * dimension node when the baseline and top nodes are linked with connectWithDimension.
    */
   public ChainRun chain;

   public VerticalRun(ConstraintWidgetBase widget) {
      super(widget);
      // Kinds 6, 7 and 8 are top, bottom and baseline.
      this.startAnchor.kind = 6;
      this.endAnchor.kind = 7;
      this.dimensionRun = new TaskState(this);
      this.dimensionRun.kind = 8;
   }

   /**
    * Called as nodes resolve, and may run many times. It only resolves values that are still
    * missing, and it returns early once top, bottom and height are all set.
    */
   @Override
   public final void update(Callback2 graphState) {
      // When ProtoUtil.ordinal(fillDefault) is 3, everything below is skipped and
      // applyMatchConstraint handles the top and bottom anchors with mode 1.
      if (ProtoUtil.ordinal(this.fillDefault) != 3) {
         TaskState dimension = this.dimension;
         // A height is derived here only when resolutionState is 3 and the dimension has been
         // marked valid but is not yet resolved.
         if (dimension.valid && !dimension.resolved && this.resolutionState == 3) {
            ConstraintWidgetBase parent = this.widget;
            int behavior = parent.verticalMatchMode;
            if (behavior != 2) {
               // Mode 3 derives the height from the resolved horizontal width and dimensionRatio,
               // adding 0.5 before truncating. With width 200 and ratio 2, side 0 gives 400 and
               // side -1 or 1 gives 100. Any other side gives 0, and nothing happens until the
               // width is resolved.
               if (behavior == 3) {
                  TaskState otherDim = parent.horizontal.dimension;
                  if (otherDim.resolved) {
                     if (parent.dimensionRatioSide == 0) {
                        dimension.resolve((int)((float)otherDim.value * parent.dimensionRatio + 0.5F));
                     } else if (parent.dimensionRatioSide == -1) {
                        dimension.resolve((int)((float)otherDim.value / parent.dimensionRatio + 0.5F));
                     } else if (parent.dimensionRatioSide == 1) {
                        dimension.resolve((int)((float)otherDim.value / parent.dimensionRatio + 0.5F));
                     } else {
                        dimension.resolve(0);
                     }
                  }
               }
            } else {
               // Mode 2 takes a share of the parent's resolved height. With a parent height of 600
               // and verticalRatio 0.25, the height is (int)(150 + 0.5) = 150.
               ConstraintWidgetBase parentWidget = parent.parentWidget;
               if (parentWidget != null) {
                  TaskState parentDim = parentWidget.vertical.dimension;
                  if (parentDim.resolved) {
                     dimension.resolve((int)(parentDim.value * parent.verticalRatio + 0.5F));
                  }
               }
            }
         }

         TaskState startTask = this.startAnchor;
         ArrayList startTargets = startTask.targets;
         if (startTask.valid) {
            TaskState endTask = this.endAnchor;
            ArrayList endTargets = endTask.targets;
            // Both anchors must be valid, and at least one of top, bottom and height must still be
            // missing.
            if (endTask.valid && (!startTask.resolved || !endTask.resolved || !dimension.resolved)) {
               if (!dimension.resolved && this.resolutionState == 3) {
                  ConstraintWidgetBase widget = this.widget;
                  // Outside a chain the first targets fix both edges. For example, a start target
                  // at 10 with offset 8 and an end target at 300 with offset -8 give top 18,
                  // bottom 292 and height 274.
                  if (widget.chainStyle == 0 && !widget.isInChain()) {
                     TaskState startTarget = (TaskState)startTargets.get(0);
                     TaskState endTarget = (TaskState)endTargets.get(0);
                     int start = startTarget.value + startTask.offset;
                     int end = endTarget.value + endTask.offset;
                     startTask.resolve(start);
                     endTask.resolve(end);
                     dimension.resolve(end - start);
                     return;
                  }
               }

               // With matchConstraintMode 1, the height is the smaller of the available span and
               // dimension.mode; a span of 274 with mode 200 resolves to 200. Here end holds the
               // span, not a position.
               if (!dimension.resolved && this.resolutionState == 3 && this.matchConstraintMode == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
                  TaskState startTarget = (TaskState)startTargets.get(0);
                  TaskState endTarget = (TaskState)endTargets.get(0);
                  int start = startTarget.value + startTask.offset;
                  int end = endTarget.value + endTask.offset - start;
                  int mode = dimension.mode;
                  if (end < mode) {
                     dimension.resolve(end);
                  } else {
                     dimension.resolve(mode);
                  }
               }

               // Once the height is known, the top is placed by bias inside the span and the
               // bottom is set to top + height. When both edges target the same node, the bias is
               // forced to 0.5 and the raw target values are used without offsets.
               if (dimension.resolved && startTargets.size() > 0 && endTargets.size() > 0) {
                  TaskState startTarget = (TaskState)startTargets.get(0);
                  TaskState endTarget = (TaskState)endTargets.get(0);
                  int start = startTarget.value;
                  int start2 = startTask.offset + start;
                  int end = endTarget.value;
                  int end2 = endTask.offset + end;
                  float startBias = this.widget.verticalBias;
                  if (startTarget == endTarget) {
                     startBias = 0.5F;
                  } else {
                     start = start2;
                     end = end2;
                  }

                  // Adding 0.5 before the int cast rounds non-negative results. With span 18..292,
                  // height 200 and bias 0.5, (274 - 200) * 0.5 + 18.5 = 55.5, so top is 55 and
                  // bottom is 255.
                  startTask.resolve((int)((end - start - dimension.value) * startBias + (start + 0.5F)));
                  endTask.resolve(startTask.value + dimension.value);
               }
            }
         }
         return;
      }

      ConstraintWidgetBase parent = this.widget;
      this.applyMatchConstraint(parent.topAnchor, parent.bottomAnchor, 1);
   }

   /**
    * Builds the links for this widget. When the height is known and the widget is solving, it
    * resolves directly with fixed offsets. Otherwise it registers dependencies so that update can
    * finish the job later.
    */
   @Override
   public final void applyConstraints() {
      // This node is linked to the start by baselineDistance, so it tracks the baseline position.
      TaskState previousDimension = this.dimensionRun;
      ConstraintWidgetBase owner = this.widget;
      // While the widget is solving, the height is taken directly from getHeight before anything
      // else is examined.
      boolean need2ComputeDimension = owner.isSolving;
      TaskState dimension = this.dimension;
      if (need2ComputeDimension) {
         dimension.resolve(owner.getHeight());
      }

      boolean wasResolved = dimension.resolved;
      ArrayList dependents = dimension.dependents;
      ArrayList targets = dimension.targets;
      TaskState endTask = this.endAnchor;
      TaskState startTask = this.startAnchor;
      if (!wasResolved) {
         ConstraintWidgetBase current = this.widget;
         // resolutionState is read from the vertical entry dimensionBehaviors[1], and only while
         // the height is unresolved.
         this.resolutionState = current.dimensionBehaviors[1];
         if (current.hasBaseline) {
            this.chain = new ChainRun(this);
         }

         int state = this.resolutionState;
         if (state != 3) {
            // With state 4 and a parent whose behavior is 1, the height is the parent's height
            // minus both margins; a parent of 800 with margins 16 and 24 gives 760. Both edges are
            // tied to the parent's edges, and the method returns before any other linking.
            if (state == 4) {
               ConstraintWidgetBase parent = this.widget.parentWidget;
               if (parent != null && parent.dimensionBehaviors[1] == 1) {
                  int margin = parent.getHeight() - this.widget.topAnchor.getMargin() - this.widget.bottomAnchor.getMargin();
                  connect(startTask, parent.vertical.startAnchor, this.widget.topAnchor.getMargin());
                  connect(endTask, parent.vertical.endAnchor, -this.widget.bottomAnchor.getMargin());
                  dimension.resolve(margin);
                  return;
               }
            }

            // State 1 takes the widget's own current height.
            if (state == 1) {
               dimension.resolve(this.widget.getHeight());
            }
         }
      } else if (this.resolutionState == 4) {
         ConstraintWidgetBase current = this.widget;
         ConstraintWidgetBase parent = current.parentWidget;
         if (parent != null && parent.dimensionBehaviors[1] == 1) {
            connect(startTask, parent.vertical.startAnchor, current.topAnchor.getMargin());
            connect(endTask, parent.vertical.endAnchor, -this.widget.bottomAnchor.getMargin());
            return;
         }
      }

      boolean resolved = dimension.resolved;
      if (resolved) {
         ConstraintWidgetBase widget = this.widget;
         // This block runs for a resolved height on a solving widget. It links nodes with fixed
         // offsets and returns without registering any dependency.
         if (widget.isSolving) {
            ConstraintAnchor[] anchors = widget.anchors;
            ConstraintAnchor topAnchor = anchors[2];
            ConstraintAnchor top = topAnchor.target;
            if (top != null && anchors[3].target != null) {
               // A widget in a chain only stores its margins as offsets; no links are made here.
               if (widget.isInChain()) {
                  startTask.offset = this.widget.anchors[2].getMargin();
                  endTask.offset = -this.widget.anchors[3].getMargin();
               } else {
                  TaskState startTarget = resolveAnchor(this.widget.anchors[2]);
                  if (startTarget != null) {
                     connect(startTask, startTarget, this.widget.anchors[2].getMargin());
                  }

                  TaskState endTarget = resolveAnchor(this.widget.anchors[3]);
                  if (endTarget != null) {
                     connect(endTask, endTarget, -this.widget.anchors[3].getMargin());
                  }

                  // Both edges are marked solved after they are linked to their targets.
                  startTask.solved = true;
                  endTask.solved = true;
               }

               ConstraintWidgetBase current = this.widget;
               if (current.hasBaseline) {
                  connect(previousDimension, startTask, current.baselineDistance);
               }
               return;
            }

            if (top != null) {
               TaskState startTarget = resolveAnchor(topAnchor);
               if (startTarget != null) {
                  connect(startTask, startTarget, this.widget.anchors[2].getMargin());
                  // With only the top connected, the bottom follows the top by the fixed height.
                  connect(endTask, startTask, dimension.value);
                  ConstraintWidgetBase current = this.widget;
                  if (current.hasBaseline) {
                     connect(previousDimension, startTask, current.baselineDistance);
                  }
               }
               return;
            }

            ConstraintAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.target != null) {
               TaskState endTarget = resolveAnchor(bottomAnchor);
               if (endTarget != null) {
                  connect(endTask, endTarget, -this.widget.anchors[3].getMargin());
                  // With only the bottom connected, the top sits one height above it.
                  connect(startTask, endTask, -dimension.value);
               }

               ConstraintWidgetBase current = this.widget;
               if (current.hasBaseline) {
                  connect(previousDimension, startTask, current.baselineDistance);
               }
               return;
            }

            ConstraintAnchor baselineAnchor = anchors[4];
            if (baselineAnchor.target != null) {
               TaskState baselineTarget = resolveAnchor(baselineAnchor);
               if (baselineTarget != null) {
                  // The baseline node sits on its target, and the start lies baselineDistance above
                  // it.
                  connect(previousDimension, baselineTarget, 0);
                  connect(startTask, previousDimension, -this.widget.baselineDistance);
                  connect(endTask, startTask, dimension.value);
               }
               return;
            }

            // With no vertical anchor connected, the top is placed widget.y below the parent's
            // top. This is skipped for GuideWidget and when anchor 7 has a target.
            if (!(widget instanceof GuideWidget) && widget.parentWidget != null && widget.getAnchor(7).target == null) {
               ConstraintWidgetBase current = this.widget;
               connect(startTask, current.parentWidget.vertical.startAnchor, current.y);
               connect(endTask, startTask, dimension.value);
               ConstraintWidgetBase afterConnect = this.widget;
               if (afterConnect.hasBaseline) {
                  connect(previousDimension, startTask, afterConnect.baselineDistance);
               }
            }
            return;
         }
      }

      // An unresolved height with state 3 waits on another height: the parent's for mode 2, or the
      // horizontal one for mode 3 outside a chain when chainStyle is not 3. Edges are added in
      // both directions, and the top and bottom become dependents so they are revisited once the
      // height resolves.
      if (!resolved && this.resolutionState == 3) {
         ConstraintWidgetBase current = this.widget;
         int behavior = current.verticalMatchMode;
         if (behavior != 2) {
            if (behavior == 3 && !current.isInChain()) {
               ConstraintWidgetBase prev = this.widget;
               if (prev.chainStyle != 3) {
                  TaskState otherDim = prev.horizontal.dimension;
                  targets.add(otherDim);
                  otherDim.dependents.add(dimension);
                  dimension.solved = true;
                  dependents.add(startTask);
                  dependents.add(endTask);
               }
            }
         } else {
            ConstraintWidgetBase parent = current.parentWidget;
            if (parent != null) {
               TaskState parentDim = parent.vertical.dimension;
               targets.add(parentDim);
               parentDim.dependents.add(dimension);
               dimension.solved = true;
               dependents.add(startTask);
               dependents.add(endTask);
            }
         }
      } else {
         // In every other case this run itself is registered as a dependency of the height.
         dimension.addDependency(this);
      }

      // The second linking pass mirrors the resolved case, but uses connectWithDimension so
      // offsets come from the height or chain node. The factor 1 or -1 sets the sign.
      ConstraintWidgetBase widget = this.widget;
      ConstraintAnchor[] anchors = widget.anchors;
      ConstraintAnchor topAnchor = anchors[2];
      ConstraintAnchor top = topAnchor.target;
      if (top != null && anchors[3].target != null) {
         if (widget.isInChain()) {
            startTask.offset = this.widget.anchors[2].getMargin();
            endTask.offset = -this.widget.anchors[3].getMargin();
         } else {
            TaskState start2 = resolveAnchor(this.widget.anchors[2]);
            TaskState end2 = resolveAnchor(this.widget.anchors[3]);
            if (start2 != null) {
               start2.addDependency(this);
            }

            if (end2 != null) {
               end2.addDependency(this);
            }

            // When both sides are connected outside a chain, the edges depend on this run instead
            // of being linked, and fillDefault becomes 4.
            this.fillDefault = 4;
         }

         if (this.widget.hasBaseline) {
            connectWithDimension(previousDimension, startTask, 1, this.chain);
         }
      } else if (top != null) {
         TaskState startTarget = resolveAnchor(topAnchor);
         if (startTarget != null) {
            connect(startTask, startTarget, this.widget.anchors[2].getMargin());
            connectWithDimension(endTask, startTask, 1, dimension);
            if (this.widget.hasBaseline) {
               connectWithDimension(previousDimension, startTask, 1, this.chain);
            }

            // With a positive dimensionRatio and both directions at state 3, the height also waits
            // on the horizontal dimension, and this run is recorded as its owner.
            if (this.resolutionState == 3) {
               ConstraintWidgetBase current = this.widget;
               if (current.dimensionRatio > 0.0F) {
                  ConstraintWidget horizontal = current.horizontal;
                  if (horizontal.resolutionState == 3) {
                     horizontal.dimension.dependents.add(dimension);
                     targets.add(this.widget.horizontal.dimension);
                     dimension.owner = this;
                  }
               }
            }
         }
      } else {
         ConstraintAnchor bottomAnchor = anchors[3];
         if (bottomAnchor.target != null) {
            TaskState endTarget = resolveAnchor(bottomAnchor);
            if (endTarget != null) {
               connect(endTask, endTarget, -this.widget.anchors[3].getMargin());
               connectWithDimension(startTask, endTask, -1, dimension);
               if (this.widget.hasBaseline) {
                  connectWithDimension(previousDimension, startTask, 1, this.chain);
               }
            }
         } else {
            ConstraintAnchor baselineAnchor = anchors[4];
            if (baselineAnchor.target != null) {
               TaskState baselineTarget = resolveAnchor(baselineAnchor);
               if (baselineTarget != null) {
                  connect(previousDimension, baselineTarget, 0);
                  connectWithDimension(startTask, previousDimension, -1, this.chain);
                  connectWithDimension(endTask, startTask, 1, dimension);
               }
            } else if (!(widget instanceof GuideWidget)) {
               ConstraintWidgetBase parent = widget.parentWidget;
               if (parent != null) {
                  connect(startTask, parent.vertical.startAnchor, widget.y);
                  connectWithDimension(endTask, startTask, 1, dimension);
                  if (this.widget.hasBaseline) {
                     connectWithDimension(previousDimension, startTask, 1, this.chain);
                  }

                  if (this.resolutionState == 3) {
                     ConstraintWidgetBase current = this.widget;
                     if (current.dimensionRatio > 0.0F) {
                        ConstraintWidget horizontal = current.horizontal;
                        if (horizontal.resolutionState == 3) {
                           horizontal.dimension.dependents.add(dimension);
                           targets.add(this.widget.horizontal.dimension);
                           dimension.owner = this;
                        }
                     }
                  }
               }
            }
         }
      }

      // A height that waits on no other node is marked valid. update's ratio and parent-ratio
      // branches act only on valid heights.
      if (targets.size() == 0) {
         dimension.valid = true;
      }

   }

   @Override
   public final void applyToWidget() {
      // widget.y is left unchanged until the top node is resolved.
      if (this.startAnchor.resolved) {
         this.widget.y = this.startAnchor.value;
      }

   }

   /**
    * Unlike resetAll, this also clears parentGroup and does not explicitly set the resolved flags
    * to false.
    */
   @Override
   public final void resetAnchors() {
      this.parentGroup = null;
      this.startAnchor.reset();
      this.endAnchor.reset();
      this.dimensionRun.reset();
      this.dimension.reset();
      this.isInitialized = false;
   }

   @Override
   public final boolean isSpecial() {
      // Only a run with resolutionState 3 and a nonzero verticalMatchMode returns false.
      return this.resolutionState != 3 || this.widget.verticalMatchMode == 0;
   }

   /**
    * Forces every node's resolved flag to false after its reset but keeps parentGroup. dimension
    * itself is only marked unresolved, not reset.
    */
   public final void resetAll() {
      this.isInitialized = false;
      this.startAnchor.reset();
      this.startAnchor.resolved = false;
      this.endAnchor.reset();
      this.endAnchor.resolved = false;
      this.dimensionRun.reset();
      this.dimensionRun.resolved = false;
      this.dimension.resolved = false;
   }

   @Override
   public final String toString() {
      String name = this.widget.debugName;
      return "VerticalRun " + name;
   }
}
