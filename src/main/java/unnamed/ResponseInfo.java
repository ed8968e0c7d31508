/*
 * Holds a billing response's code, debug message and flags, and formats the code and message for
 * display.
 */
package unnamed;

public final class ResponseInfo {
    public int responseCode;
    public String debugMessage;
    public int flags;
    
    /**
     * Builds a Descriptor, not a ResponseInfo, with its limit set to 0.
     */
    public static Descriptor createEmpty() {
        final Descriptor descriptor = new Descriptor();
        descriptor.limit = 0;
        descriptor.tag = "";
        return descriptor;
    }
    
    @Override
    public final String toString() {
        final int responseCode = this.responseCode;
        final int initValue = BillingConstants.value;
        final java.util.Map codeMap = ResponseCode.codeMap;
        final Integer key = responseCode;
        // A code that is absent from codeMap prints as RESPONSE_CODE_UNSPECIFIED.
        return "Response Code: "
                + (!codeMap.containsKey(key) ? ResponseCode.RESPONSE_CODE_UNSPECIFIED : (ResponseCode) codeMap.get(key)).toString()
                + ", Debug Message: " + this.debugMessage;
    }
}
