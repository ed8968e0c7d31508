package unnamed;
import com.dortavan.dormi.session.impl.SessionController;

public abstract class StreamingControllerBase {
    public StreamingControllerBase(SessionController session, boolean parentSide) {
    }
}
