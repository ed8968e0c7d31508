package unnamed;

import com.dortavan.dormi.BmApp;

import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.util.concurrent.EventExecutor;

public abstract class ResponseParser{

	public static final Logger2 LOG = new Logger2(ResponseParser.class);

	/**
	 * A shared event loop group is created once, when the class loads. Each of its executors is
	 * then given one start-up task.
	 */
	public static final NioEventLoopGroup EXECUTORS;

	static{
		EXECUTORS = new NioEventLoopGroup();
		// Hand each executor of the group its start-up task.
		for(final EventExecutor executor : EXECUTORS){
			executor.execute(new ActionTask((byte) 9));
		}
	}

	/**
	 * Parses the response and posts a callback with the result on the UI handler.
	 */
	public static void parseAndPost(final RequestBase request, final int statusCode, final String json, final ValueCallback cb){
		ApiResult result = null;
		try{
			// If building the error result throws, a plain result from createResult is used, so
			// the callback is still posted.
			result = request.createError(statusCode, json);
		}catch(final Throwable t){
			LOG.e("parseResponse threw for ".concat(EnumUtil.toName(request.op)), t);
			result = request.createResult();
		}
		result.request = request;
		final ApiResult out = result;
		// The callback runs on the UI handler's thread, not on the caller's.
		BmApp.uiHandler.post(new DispatchTask(cb, out, (byte) 15));
	}
}
