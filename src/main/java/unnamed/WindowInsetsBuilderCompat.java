/*
 * Builds window insets through a platform WindowInsets.Builder. The setters convert EdgeInsets to
 * platform form and write them into the builder. build() applies pending inset types, wraps the
 * result as a BaseConfig and clears that wrapper's inset reference.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderCompat extends WindowInsetsBuilderBase {
   public final WindowInsets.Builder builder;

   public WindowInsetsBuilderCompat() {
      this.builder = Api20Impl.createBuilder();
   }

   /**
    * Starts from a copy of the given insets when they convert to platform insets; a null
    * conversion gives an empty builder.
    */
   public WindowInsetsBuilderCompat(BaseConfig insets) {
      super(insets);
      WindowInsets insets2 = insets.toWindowInsets();
      WindowInsets.Builder builder;
      if (insets2 != null) {
         builder = Api20Impl.copyBuilder(insets2);
      } else {
         builder = Api20Impl.createBuilder();
      }

      this.builder = builder;
   }

   @Override
   public BaseConfig build() {
      this.applyInsetTypes();
      BaseConfig w = BaseConfig.wrap(this.builder.build(), null);
      w.impl.setInsets((BaseConfig) null);
      return w;
   }

   @Override
   public void setSystemWindowInsets(EdgeInsets insets) {
      Api20Impl.setSystemWindowInsets(this.builder, insets.toPlatform());
   }

   @Override
   public void setStableInsets(EdgeInsets insets) {
      Api20Impl.setStableInsets(this.builder, insets.toPlatform());
   }
}
