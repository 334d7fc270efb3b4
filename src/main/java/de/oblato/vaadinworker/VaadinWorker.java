package de.oblato.vaadinworker;

/**
 * A background task, executed by the {@link java.util.concurrent.ExecutorService} of an {@link ExecutorServiceProvider}.
 */
public abstract class VaadinWorker implements Runnable {

}
