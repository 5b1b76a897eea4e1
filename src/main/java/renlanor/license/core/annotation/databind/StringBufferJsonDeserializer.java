/*
 * Lets Jackson fill a StringBuffer from JSON: the current value is read whole as a tree, and only
 * a JSON string becomes a buffer of its text, while numbers, objects, arrays and null give null.
 */
package renlanor.license.core.annotation.databind;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;

public class StringBufferJsonDeserializer extends JsonDeserializer {

   @Override
   public StringBuffer deserialize( JsonParser parser, DeserializationContext context ) throws IOException {

      ObjectCodec objectCodec = parser.getCodec();

      JsonNode node = objectCodec.readTree(parser);
      JsonNodeType nodeType = node.getNodeType();
      // A numeric value such as 42 is not turned into text here; it also yields null.
      if ( nodeType == JsonNodeType.STRING ) {
         return new StringBuffer(node.textValue());
      }

      return null;
   }

}
