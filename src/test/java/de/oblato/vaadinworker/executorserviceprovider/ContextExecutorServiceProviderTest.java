/*
 * Checks that the provider finds an executor service stored as an attribute of the servlet context
 * reached from a started application. It also checks that the provider returns null when no such
 * attribute is set, and that a worker submitted to the found executor gets run.
 */
package de.oblato.vaadinworker.executorserviceprovider;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.vaadin.Application;
import com.vaadin.terminal.gwt.server.WebApplicationContext;

import de.oblato.vaadinworker.VaadinWorker;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class ContextExecutorServiceProviderTest {

  @Test
  public void runsWorkerOnExecutorServiceOfServletContext() throws Exception {
    final ServletContext servletContext = mock(ServletContext.class);
    final HttpSession session = mock(HttpSession.class);
    when(session.getServletContext()).thenReturn(servletContext);
    final Application application = new Application() {
      @Override
      public void init() {
      }
    };
    // The application's context wraps the mocked session, whose servlet context is the mock
    // stubbed below.
    application.start(null, new Properties(), WebApplicationContext.getApplicationContext(session));
    // The attribute is not stubbed yet, so the mock returns null for it.
    assertNull(new ContextExecutorServiceProvider().getExecutorService(application));

    final ExecutorService executor = Executors.newSingleThreadExecutor();
    when(servletContext.getAttribute("VAADINWORKER_EXECUTOR_SERVICE")).thenReturn(executor);
    final ExecutorService provided = new ContextExecutorServiceProvider().getExecutorService(application);
    assertSame(executor, provided);
    final VaadinWorker worker = mock(VaadinWorker.class);
    // get() blocks until the worker finishes, so the verify below sees its run call.
    provided.submit(worker).get();
    // Shutting down lets the executor's single thread end after the test.
    executor.shutdown();
    verify(worker).run();
  }

}
