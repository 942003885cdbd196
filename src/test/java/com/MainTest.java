/*
 * Tests an annotation processor by compiling in-memory source with the system Java compiler and
 * checking the diagnostics it reports. The compile helper runs annotation processing only, with
 * com.Main loaded from target/classes, so that directory must be built first.
 */
package com;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.Test;

public final class MainTest {

	private static List<Diagnostic<? extends JavaFileObject>> compile(String strSource) {
		DiagnosticCollector<JavaFileObject> xDiags = new DiagnosticCollector<>();
		// Serves the given string as the source file, so no file is written to disk.
		JavaFileObject xFile = new SimpleJavaFileObject(URI.create("string:///A.java"), JavaFileObject.Kind.SOURCE) {
			@Override
			public CharSequence getCharContent(boolean bIgnoreErrors) {
				return strSource;
			}
		};
		// With -proc:only, only annotation processing runs and no class files are produced.
		ToolProvider.getSystemJavaCompiler().getTask(null, null, xDiags,
			List.of("-cp", "target/classes", "-processor", "com.Main", "-proc:only"), null, List.of(xFile)).call();
		return xDiags.getDiagnostics();
	}

	@Test
	public void testAnnotatedElementsReported() {
		List<Diagnostic<? extends JavaFileObject>> listDiags = compile("@com.MyTest class A {\n@com.MyTest int i;\n}");
		assertEquals(2, listDiags.size());
		for (int i = 0; i < 2; i++) {
			assertEquals(Diagnostic.Kind.ERROR, listDiags.get(i).getKind());
			assertEquals("This was processed", listDiags.get(i).getMessage(null));
			assertEquals(i + 1, listDiags.get(i).getLineNumber());
		}
	}

	@Test
	public void testPlainSourceSilent() {
		// With no annotation present, the processor reports nothing.
		assertEquals(List.of(), compile("class A {}"));
	}

}
