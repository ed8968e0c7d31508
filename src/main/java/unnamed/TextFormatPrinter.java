package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Renders a message as indented text by reflecting on its get, has and set methods.
 */
public abstract class TextFormatPrinter {
  /**
   * 80 spaces; longer indents are appended in chunks.
   */
  public static final char[] INDENT_SPACES = new char[80];
  static {
    Arrays.fill(INDENT_SPACES, ' ');
  }

  /**
   * Appends a {@code value} for a {@code fieldType} to a string {@code builder} with an
   * {@code indent} indentation length.
   */
  @SuppressWarnings("unchecked")
  public static void appendField(
      final StringBuilder builder,
      final int indent,
      String fieldType,
      final Object value) {
    // Handle repeated fields
    if (value instanceof List) {
      // Lists and maps print one entry per element under the same name, and nothing at all when
      // they are empty.
      for (Object element : (List<Object>) value) {
        appendField(builder, indent, fieldType, element);
      }
      return;
    }
    if (value instanceof Map) {
      for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
        // Each map entry is rendered as a nested block holding key and value.
        appendField(builder, indent, fieldType, (Object) entry);
      }
      return;
    }

    builder.append('\n');
    appendIndent(indent, builder);

    // convert the camel case fieldType to snake case
    if( ! fieldType.isEmpty() ) {
      StringBuilder sb = new StringBuilder();
      // Worked: "ServerAddr4" becomes "server_addr4". An empty name is kept as is.
      sb.append(Character.toLowerCase(fieldType.charAt(0)));
      for( int i=1; i<fieldType.length(); ++i) {
        char ch = fieldType.charAt(i);
        if( Character.isUpperCase(ch) ) {
          sb.append("_");
        }
        sb.append(Character.toLowerCase(ch));
      }
      fieldType = sb.toString();
    }
    builder.append(fieldType);

    if (value instanceof String) {
      builder.append(": \"");
      ByteSequence wrapper = new ByteSequence(((String) value).getBytes(ProtoCharsets.UTF_8));
      builder.append(AppInfo.escapeBytes(wrapper));
      builder.append('"');
    } else if (value instanceof ProtoBytes) {
      builder.append(": \"");
      builder.append(AppInfo.escapeBytes((ProtoBytes) value));
      builder.append('"');
    } else if (value instanceof ProtoMessage) {
      builder.append(" {");
      appendFields((ProtoMessage) value, builder, indent + 2);
      builder.append("\n");
      appendIndent(indent, builder);
      builder.append("}");
    } else if (value instanceof Map.Entry) {
      builder.append(" {");
      Map.Entry<String, Object> me = (Map.Entry<String, Object>)value;
      appendField(builder, indent + 2, "key", me.getKey());
      appendField(builder, indent + 2, "value", me.getValue());
      builder.append("\n");
      appendIndent(indent, builder);
      builder.append("}");
    } else {
      builder.append(": ").append(value);
    }
  }

  public static void appendIndent(final int indent, final StringBuilder output) {
    // Worked: an indent of 170 appends 80, 80, then 10 spaces. Zero or a negative indent appends
    // nothing.
    for (int remaining = indent, next = INDENT_SPACES.length;
         remaining > 0;
         remaining -= next) {
      if (remaining <= next) {
        next = remaining;
      }
      output.append(INDENT_SPACES, 0, next);
    }
  }

  /**
   * Outputs a textual representation of the fields in {@code message} with an {@code indent}
   * indentation length.
   * <p/>
   * Fields with a has method are rendered when it returns true; other fields are rendered
   * when their value differs from the default. Repeated and map fields are rendered per element.
   *
   * @param message is a {@link ProtoMessage} instance.
   * @param builder is a {@link StringBuilder} instance.
   * @param indent is a non-negative {@link int} number.
   */
  public static void appendFields(
      final ProtoMessage message,
      final StringBuilder builder,
      final int indent) {
    String fieldName;
    Set<String> setters = new HashSet<>();
    Map<String, Method> hasMethods = new HashMap<>();
    // The TreeMap sorts getters by name, so fields print in that order whatever order
    // getDeclaredMethods returns.
    Map<String, Method> getMethodMap = new TreeMap<>();

    // Collect the setters and the public, zero argument has and get methods.
    for (Method method : message.getClass().getDeclaredMethods()) {
      // Static methods and names shorter than 3 characters are skipped. Setters are recorded
      // whatever their visibility or parameters.
      if( Modifier.isStatic(method.getModifiers())
          || method.getName().length() < 3 ) {
        continue;
      }
      if (method.getName().startsWith("set")) {
        setters.add(method.getName());
      } else if( !Modifier.isPublic(method.getModifiers())
                || method.getParameterTypes().length != 0) {
        continue;
      } else if( method.getName().startsWith("has") ) {
        hasMethods.put(method.getName(), method);
      } else if( method.getName().startsWith("get") ) {
        getMethodMap.put(method.getName(), method);
      }
    }

    // Derive each field name from its get method and render the field's value.
    for (Map.Entry<String, Method> getMethodEntry : getMethodMap.entrySet()) {
      fieldName = getMethodEntry.getKey().substring(3);

      // Check if the method may be a repeated field or a map field.
      Method getMethod = (Method)getMethodEntry.getValue();
      // Worked: a getPeersList returning List prints each element as "peers". OrBuilderList
      // getters and a bare getList fall through to the setter check.
      if( fieldName.endsWith("List")
          && !fieldName.endsWith("OrBuilderList")
          && !fieldName.equals("List")
          && getMethod != null
          && getMethod.getReturnType().equals(List.class)) {
        String singularFieldName = fieldName.substring(0, fieldName.length() - 4);
        Object val = ProtoMessage.invoke(getMethod, message);
        appendField(builder, indent, singularFieldName, val);
        continue;
      } else if (fieldName.endsWith("Map")
                 && !fieldName.equals("Map")
                 && getMethod != null
                 && getMethod.getReturnType().equals(Map.class)
                 && !getMethod.isAnnotationPresent(Deprecated.class)
                 && Modifier.isPublic(getMethod.getModifiers())) {
        // Worked: a getLabelsMap returning Map prints its entries as "labels".
        String singularFieldName = fieldName.substring(0, fieldName.length() - 3);
        Object val = ProtoMessage.invoke(getMethod, message);
        appendField(builder, indent, singularFieldName, val);
        continue;
      }

      String altName = fieldName;
      // Only fields with a setter are rendered; a getFieldBytes method is skipped
      // when a getField method exists for the same field.
      if (setters.contains("set" + fieldName)
          && (!fieldName.endsWith("Bytes")
              || !getMethodMap.containsKey("get" + fieldName.substring(0, fieldName.length() - 5)))) {
        // Worked: getHostBytes is skipped when getHost exists.
        getMethod = (Method)getMethodEntry.getValue();
        Method hasMethod = (Method)hasMethods.get("has" + fieldName);
        // Fields without a has method count as set when they differ from their default value.
        if (getMethod != null) {
          Object val = ProtoMessage.invoke(getMethod, message);
          boolean hasField = false;
          if (hasMethod != null) {
            hasField = ((Boolean)ProtoMessage.invoke(hasMethod, message)).booleanValue();
          } else if (val instanceof Boolean) {
            hasField = ((Boolean)val).booleanValue() != false;
          } else if (val instanceof Integer) {
            hasField = ((Integer)val).intValue() != 0;
          } else if (val instanceof Float) {
            // Raw bits are compared, so -0.0 counts as set and only +0.0 counts as unset.
            hasField = Float.floatToRawIntBits(((Float) val).floatValue()) != 0;
          } else if (val instanceof Double) {
            hasField =
                Double.doubleToRawLongBits(((Double) val).doubleValue()) != 0;
          } else if (val instanceof String) {
            hasField = !val.equals("");
          } else if (val instanceof ProtoBytes) {
            hasField = !val.equals(ProtoBytes.EMPTY);
          } else if (val instanceof SerializableMessage) {
            // A nested message counts as set only when it is not the very instance returned by
            // dispatch(6).
            hasField =
                (val != (ProtoMessage) ((ProtoMessage) val).dynamicMethod(6));
          } else if( val instanceof Enum && ((Enum) val).ordinal() == 0) {
            hasField = false;
          } else {
            hasField = true;  // any other value counts as set
          }
          if (hasField) {
            appendField(builder, indent, altName, val);
          }
        }
      }
    }
    UnknownFieldSet unknownFields = message.unknownFields;
    if( null != unknownFields ) {
      for(int i=0; i< unknownFields.fieldCount; ++i) {
        // Unknown fields print under their field number. Shifting out the 3 wire-type bits turns
        // tag 42 into 5.
        appendField(builder, indent, String.valueOf(unknownFields.fieldTags[i] >>> 3), unknownFields.fieldValues[i]);
      }
    }
  }
}
