package unnamed;

public interface ResultCallback extends Callback {
   void onResult(CallResult result);
}
