/*
 * Renders a message object as indented text, finding its fields by reflection instead of from a
 * schema. appendMessage collects the object's setters, has-methods and getters, walks the getters
 * in name order, and passes each present field to appendField. appendField expands lists and maps
 * into repeated entries, turns names into snake_case, quotes and escapes strings and byte strings,
 * and calls appendMessage again for nested messages with two more spaces of indent. Unknown fields
 * held by the message are printed last, named by their field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class MessagePrinter {
    /**
     * Shared source of blanks; appendIndent copies from it instead of appending spaces one at a
     * time.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Writes indent spaces in chunks of at most 80, so an indent of 170 is written as 80, 80 and
     * 10. Zero or negative indent writes nothing.
     */
    public static void appendIndent(int indent, StringBuilder output) {
        while (indent > 0) {
            int rounded = indent <= 80 ? indent : 80;
            output.append(SPACES, 0, rounded);
            indent -= rounded;
        }
    }

    /**
     * Lists and maps print one entry per element under the same name, so an empty list or map
     * prints nothing at all. Every other value starts on a new line at the given indent.
     */
    public static void appendField(StringBuilder output, int indent, String name, Object value) {
        if (value instanceof List) {
            for (Object item : (List) value) {
                appendField(output, indent, name, item);
            }
            return;
        }
        if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                appendField(output, indent, name, entry);
            }
            return;
        }
        output.append('\n');
        appendIndent(indent, output);
        // Empty names are left alone because charAt(0) would throw. Example: "FooBar" becomes
        // "foo_bar", and numeric unknown-field names pass through unchanged.
        if (!name.isEmpty()) {
            // camelCase -> snake_case
            StringBuilder snakeName = new StringBuilder();
            snakeName.append(Character.toLowerCase(name.charAt(0)));
            for (int k = 1; k < name.length(); k++) {
                char nameChar = name.charAt(k);
                if (Character.isUpperCase(nameChar)) {
                    snakeName.append("_");
                }
                snakeName.append(Character.toLowerCase(nameChar));
            }
            name = snakeName.toString();
        }
        output.append(name);
        // The string is scanned once to find which characters need escaping. Backslashes are
        // doubled before quotes are escaped; otherwise the backslashes added for quotes would be
        // doubled as well. Example: a"b\ is printed as "a\"b\\".
        if (value instanceof String) {
            output.append(": ");
            output.append('\"');
            String str = (String) value;
            boolean backslash = false;
            boolean singleQuote = false;
            boolean doubleQuote = false;
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    if (backslash) {
                        str = str.replace("\\", "\\\\");
                    }
                    if (singleQuote) {
                        str = str.replace("'", "\\'");
                    }
                    if (doubleQuote) {
                        str = str.replace("\"", "\\\"");
                    }
                    break;
                }
                char codePoint = str.charAt(i);
                if (codePoint < ' ' || codePoint > '~') {
                    // Non-printable content is written as escaped UTF-8 bytes instead
                    str = CryptoUtil.escapeBytes(str.getBytes(StandardCharsets.UTF_8));
                    // Stops the scan, so the quote and backslash replacements below never run on
                    // the escaped-bytes form.
                    break;
                }
                if (codePoint == '\"') {
                    doubleQuote = true;
                } else if (codePoint == '\'') {
                    singleQuote = true;
                } else if (codePoint == '\\') {
                    backslash = true;
                }
                i++;
            }
            output.append(str);
            output.append('\"');
        } else if (value instanceof ByteString) {
            output.append(": ");
            output.append('\"');
            ByteString messageOrBuilder = (ByteString) value;
            output.append(CryptoUtil.escapeBytes(messageOrBuilder.toByteArray()));
            output.append('\"');
        } else if (value instanceof GeneratedMessage2) {
            output.append(" {");
            // The nested body is two spaces deeper, and the closing brace goes back to this
            // field's indent on its own line.
            appendMessage((GeneratedMessage2) value, output, indent + 2);
            output.append("\n");
            appendIndent(indent, output);
            output.append("}");
        } else if (value instanceof Map.Entry) {
            output.append(" {");
            Map.Entry entry = (Map.Entry) value;
            appendField(output, indent + 2, "key", entry.getKey());
            appendField(output, indent + 2, "value", entry.getValue());
            output.append("\n");
            appendIndent(indent, output);
            output.append("}");
        } else {
            output.append(": ");
            output.append(value);
        }
    }

    /**
     * Getter names are kept in a TreeMap, so fields come out in alphabetical order of their
     * getters, not in declaration order. Only methods declared directly on the message's class are
     * seen.
     */
    public static void appendMessage(GeneratedMessage2 message, StringBuilder output, int indent) {
        HashSet setters = new HashSet<>();
        HashMap hazzers = new HashMap<>();
        TreeMap getters = new TreeMap<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        int i = 0;
        for (Method method : declaredMethods) {
            // Static methods and names shorter than three characters are ignored. Setters are
            // recorded whatever their visibility or parameters, while has- and get-methods must be
            // public and take no arguments.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setters.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hazzers.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getters.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) getters.entrySet()) {
            String fieldName = ((String) entry.getKey()).substring(3);
            // A getter returning List, such as getItemsList, prints as the repeated field "items".
            // Names ending in OrBuilderList, and a bare getList, are not handled here.
            if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && !fieldName.equals("List")) {
                Method getter = (Method) entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    appendField(output, indent, fieldName.substring(0, fieldName.length() - 4),
                            GeneratedMessage2.invokeMethod(getter, message));
                    continue;
                }
            }
            // A getter returning Map, such as getLabelsMap, prints as entries named "labels";
            // deprecated map getters fall through to the setter check below.
            if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {
                Method getter = (Method) entry.getValue();
                if (getter != null && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    appendField(output, indent, fieldName.substring(0, fieldName.length() - 3),
                            GeneratedMessage2.invokeMethod(getter, message));
                    continue;
                }
            }
            // Only fields with a setter; skip the "...Bytes" twin of a string getter
            if (!setters.contains("set".concat(fieldName))
                    || fieldName.endsWith("Bytes")
                    && getters.containsKey("get".concat(fieldName.substring(0, fieldName.length() - 5)))) {
                continue;
            }
            Method getter = (Method) entry.getValue();
            Method hazzer = (Method) hazzers.get("has".concat(fieldName));
            if (getter != null) {
                Object value = GeneratedMessage2.invokeMethod(getter, message);
                boolean present;
                if (hazzer == null) {
                    // Without a has-method a field counts as set when it differs from its default
                    boolean isDefault;
                    // Comparing raw bits means -0.0 counts as set while +0.0 counts as default.
                    // Types not listed here, such as Long, always count as set.
                    if (value instanceof Boolean) {
                        isDefault = !(Boolean) value;
                    } else if (value instanceof Integer) {
                        isDefault = ((Integer) value).intValue() == 0;
                    } else if (value instanceof Float) {
                        isDefault = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
                    } else if (value instanceof Double) {
                        isDefault = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0L;
                    } else if (value instanceof String) {
                        isDefault = value.equals("");
                    } else if (value instanceof ByteString) {
                        isDefault = value.equals(ByteString.EMPTY);
                    } else if (value instanceof ProtoMessage) {
                        // A nested message is default only when it is the same instance that
                        // dynamicMethod(6, null) returns for its type.
                        isDefault = value == (GeneratedMessage2) ((GeneratedMessage2) (ProtoMessage) value)
                                .dynamicMethod(6, null);
                    } else if (value instanceof Enum) {
                        isDefault = ((Enum) value).ordinal() == 0;
                    } else {
                        isDefault = false;
                    }
                    present = !isDefault;
                } else {
                    // With a has-method, its answer alone decides presence, even if the value
                    // equals the type's default.
                    present = (Boolean) GeneratedMessage2.invokeMethod(hazzer, message);
                }
                if (present) {
                    appendField(output, indent, fieldName, value);
                }
            }
        }
        UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // Example: tag 26 shifted right by 3 gives field number 3.
            for (; i < unknownFields.fieldCount; i++) {
                // Field number taken from the wire tag
                appendField(output, indent, String.valueOf(unknownFields.fieldTags[i] >>> 3), unknownFields.fieldValues[i]);
            }
        }
    }
}
