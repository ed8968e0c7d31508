/*
 * Covers four server calls in one request class, chosen by requestType, which fixes the parameters
 * added, the result type created and the name returned. The constructor chooses the base request's
 * numbers and endpoint string. createError turns a reply code and JSON message into a typed
 * result. Code 1 means the message carries the payload, and a missing message, or one that fails
 * to parse, becomes code 4.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Request types: 0 looks up a group id by password, 1 lists products,
 * 2 registers a referrer, 3 fetches the password of a group id.
 */
public final class SecretRequest extends RequestBase {

	public final byte requestType;
	public final Object payload;

	public SecretRequest(String token, String referrer) {
		super(2, 9, "bmr", token);
		this.requestType = 2;
		this.payload = referrer;
	}

	public SecretRequest(UUID groupID) {
		super(2, 6, "pss", null);
		this.requestType = 3;
		payload = groupID;
	}

	public SecretRequest(String value, byte requestType) {
		// Type 1 uses endpoint bms with 11, and any other type given here uses pss with 7.
		super(1, requestType == 1 ? 11 : 7, requestType == 1 ? "bms" : "pss", null);
		this.requestType = requestType;
		payload = value;
	}

	@Override
	public final void addParams() throws java.io.UnsupportedEncodingException {
		switch (requestType) {
			case 0:
				super.addParams();
				final String password = (String) payload;
				addParam("pwd", password);
				break;
			case 1:
				super.addParams();
				addParam("pc", (String) payload);
				break;
			case 2: {
				super.addParams();
				final String referrer = (String) payload;
				final String h1 = this.uid;
				final String h2 = referrer;
				// Both the request uid and the referrer must be non-empty, or this throws.
				if (h1 == null || h2 == null || h1.length() == 0 ||
						h2.length() == 0)
					throw new RuntimeException("FixMe: first=" + h1 +
							", second=" + h2);
				String d = null;

				try {
					final byte[] bh1 = h1.getBytes("UTF-8");
					final byte[] bh2 = h2.getBytes("UTF-8");
					// Bytes are XORed in pairs up to the shorter length. For example, uid bytes
					// 0x61 0x62 and referrer byte 0x61 give the one-byte digest 0x00.
					final int len = Math.min(bh1.length, bh2.length);
					final byte[] digest = new byte[len];
					for (int i = 0; i < len; i++) {
						digest[i] = (byte) (bh1[i] ^ bh2[i]);
					}
					d = CryptoUtil.encode(digest, len,
							CryptoUtil.ENCODING, false);
				} catch (UnsupportedEncodingException e) {
					Logger3.logException(e);
					// If encoding fails, neither c nor d is added.
					break;
				}

				addParam("c", h2);
				addParam("d", d);
			}
			break;
			default:
				super.addParams();
				final UUID sguid = (UUID) payload;
				addParam("gid", sguid.toString());
				// Asks for a 130-second lifetime, the same value getName reports.
				addParam("exps", Integer.toString(130));
		}
	}

	@Override
	public final ApiResult createResult() {
		ApiResult result;
		switch (requestType) {
			case 0:
				// Each type gets its own result class, created with code 6.
				result = new UuidKey(6);
				break;
			case 1:
				result = new ListResult(6);
				break;
			case 2:
				result = new CodedException(6);
				break;
			default:
				result = new AccessRequest(6);
				break;

		}
		return result;
	}

	@Override
	public final ApiResult createError(int error, String message) {
		ApiResult result;
		switch (requestType) {
			case 0:
				if (error == 1) {
					if (message != null) {
						try {
							final JSONObject inf = new JSONObject(message);
							final Iterator<String> keys = inf.keys();
							UUID id = null;
							while (keys.hasNext()) {
								final String key = keys.next();
								// The key match ignores case, and if several keys match, the last
								// one wins.
								if ("gid".equalsIgnoreCase(key)) {
									id = UUID.fromString(inf.getString(key));
								}
							}
							// A success reply without gid waits 2000 ms on the calling thread,
							// then yields a UuidKey with a null id.
							if (id == null) {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
								}
							}
							result = new UuidKey(id);
						} catch (Exception e) {
							// Any parse failure, including a malformed UUID, reports the exception
							// and yields code 4.
							ErrorReporter.report(e, null);
							result = new UuidKey(4);
						}
					} else
						result = new UuidKey(4);
				} else {
					result = new UuidKey(error);
				}
				break;
			case 1:
				if (error == 1) {
					if (message != null) {
						try {
							final ArrayList<DiscountInfo> infos = new ArrayList<>();
							final JSONObject inf = new JSONObject(message);
							final Iterator<String> keys = inf.keys();
							// Each key is a product and its value a discount, both parsed with
							// ProductInfo.parse, so one bad entry fails the whole list with code
							// 4.
							while (keys.hasNext()) {
								final String product = keys.next();
								final String discount = inf.getString(product);
								infos.add(new DiscountInfo(ProductInfo.parse(product),
										ProductInfo.parse(discount)));
							}
							final ListResult listResult = new ListResult(1);
							new ArrayList<>();
							listResult.items = infos;
							result = listResult;
						} catch (Exception e) {
							ErrorReporter.report(e, null);
							result = new ListResult(4);
						}
					} else
						result = new ListResult(4);
				} else {
					result = new ListResult(error);
				}
				break;
			case 2:
				// Referrer results carry only the code.
				result = new CodedException(error);
				break;
			default:
				if (error == 1) {
					if (message != null) {
						try {
							final JSONObject inf = new JSONObject(message);
							final Iterator<String> keys = inf.keys();
							String password = null;
							while (keys.hasNext()) {
								final String key = keys.next();
								if ("pwd".equalsIgnoreCase(key)) {
									password = inf.getString(key);
								}
							}
							// A reply without pwd falls through to code 4.
							if (password != null) {
								return new AccessRequest(password);
							}
						} catch (Exception e) {
							ErrorReporter.report(e, null);
						}
						result = new AccessRequest(4);
					} else
						result = new AccessRequest(4);
				} else {
					result = new AccessRequest(error);
				}
				break;
		}
		return result;
	}

	@Override
	public final String getName() {
		String result;
		switch (requestType) {
			case 0:
				result = "password=" + (String) payload;
				break;
			case 1:
				// Type 1 has no name.
				result = null;
				break;
			case 2:
				result = "referrer=" + (String) payload;
				break;
			default:
				result = "expirationSeconds=130, guid=" + (UUID) payload;
				break;
		}
		return result;
	}


}
