/*
 * Javac calls init once to capture the Messager, then calls process each round with the annotation
 * types present. Each element carrying one of them gets an ERROR diagnostic, so compilation fails
 * wherever the annotation appears.
 */
package com;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

/*
 * Annotation processor that reports an error on every element annotated with MyTest.
 */
@SupportedAnnotationTypes("com.MyTest")
public final class Main extends AbstractProcessor {

	/**
	 * Assigned only in init, so process must not run before init.
	 */
	private Messager m_xMessager;

	public Main() {
		;
	}

	@Override
	public synchronized void init(ProcessingEnvironment xProcessingEnv) {
		super.init(xProcessingEnv);
		m_xMessager = xProcessingEnv.getMessager();
	}

	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	@Override
	public boolean process(Set<? extends TypeElement> setElements, RoundEnvironment xEnv) {

		// The set holds only this round's matching annotation types; an empty set emits nothing.
		for (TypeElement xAnno : setElements)
			for (Element xElem : xEnv.getElementsAnnotatedWith(xAnno))
				m_xMessager.printMessage(Diagnostic.Kind.ERROR, "This was processed", xElem);

		// Returning true claims these annotations so that later processors are not asked to handle
		// them.
		return true;
	}

}
