/*
 * A SAX ContentHandler decorator that forwards every callback to inner. Only startElement and
 * endElement can be overridden; the other nine callbacks are final. A subclass can therefore
 * change element events while text, whitespace, document, prefix, locator and entity events always
 * pass straight through.
 */
package com.bralalin.mobile.contentmanagement

import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator

abstract class ContentHandlerAdapter(val inner: ContentHandler) : ContentHandler {
	final override fun characters(ch: CharArray, start: Int, length: Int) = inner.characters(ch, start, length)
	final override fun endDocument() = inner.endDocument()
	/**
	 * An override that does not call super stops the end event from reaching inner.
	 */
	override fun endElement(uri: String, localName: String, qName: String) = inner.endElement(uri, localName, qName)
	final override fun endPrefixMapping(prefix: String) = inner.endPrefixMapping(prefix)
	final override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) = inner.ignorableWhitespace(ch, start, length)
	final override fun processingInstruction(target: String, data: String) = inner.processingInstruction(target, data)
	final override fun setDocumentLocator(locator: Locator) = inner.setDocumentLocator(locator)
	final override fun skippedEntity(name: String) = inner.skippedEntity(name)
	final override fun startDocument() = inner.startDocument()
	/**
	 * An override that does not call super stops the start event from reaching inner.
	 */
	override fun startElement(uri: String, localName: String, qName: String, atts: Attributes) = inner.startElement(uri, localName, qName, atts)
	final override fun startPrefixMapping(prefix: String, uri: String) = inner.startPrefixMapping(prefix, uri)
}
