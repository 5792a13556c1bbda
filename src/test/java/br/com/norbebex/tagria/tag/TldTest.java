/*
 * Checks the tag library descriptor against the tag classes. It expects exactly 18 tag entries,
 * each naming a SimpleTag class. For each one, the writable bean properties, leaving out those of
 * SimpleTagSupport and its superclasses, must equal the attribute names declared for it.
 */
package br.com.norbebex.tagria.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.SimpleTagSupport;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TldTest {

	@Test
	public void declaresEveryTagWithEveryWritableProperty() throws Exception {
		NodeList tags = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getClass().getResourceAsStream("/META-INF/tagria.tld"))
				.getElementsByTagName("tag");
		// This count must change whenever a tag is added to or removed from the descriptor.
		assertEquals(18, tags.getLength());
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			Class<?> type = Class.forName(tag.getElementsByTagName("tag-class").item(0).getTextContent());
			assertTrue(type.getName(), SimpleTag.class.isAssignableFrom(type));
			Set<String> declared = new TreeSet<String>();
			NodeList attributes = tag.getElementsByTagName("attribute");
			for (int j = 0; j < attributes.getLength(); j++) {
				declared.add(((Element) attributes.item(j)).getElementsByTagName("name").item(0).getTextContent());
			}
			Set<String> writable = new TreeSet<String>();
			// Using SimpleTagSupport as the stop class keeps inherited setters such as setParent
			// and setJspBody out of the comparison.
			for (PropertyDescriptor property : Introspector.getBeanInfo(type, SimpleTagSupport.class).getPropertyDescriptors()) {
				if (property.getWriteMethod() != null) {
					writable.add(property.getName());
				}
			}
			// Sorted sets are compared, so order does not matter. A setter with no declared
			// attribute fails the test, and so does an attribute with no setter; the message names
			// the class.
			assertEquals(type.getName(), writable, declared);
		}
	}

}
