/*
 * Detects the runtime once and exposes its defaults: the callback executor, the call adapter and
 * converter factories, and how interface default methods are invoked. The supportsDefaultMethods
 * flag decides all of these. It is always true on a non-Dalvik VM, and on Android it depends on
 * the API level. Plain platforms have no callback executor, while Android posts callbacks to the
 * main thread.
 */
package com.walletconnect;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform {
  /**
   * Created once during class initialisation; get always returns this same instance.
   */
  public static final Platform DEFAULT = findPlatform();

  public static Platform get() {
    return DEFAULT;
  }

  public static Platform findPlatform() {
    return "Dalvik".equals(System.getProperty("java.vm.name"))
        ? new Android()
        : new Platform(true);
  }

  public final Constructor<MethodHandles.Lookup> lookupConstructor;
  public final boolean supportsDefaultMethods;

  public Platform(boolean supportsDefaultMethods) {
    this.supportsDefaultMethods = supportsDefaultMethods;

    Constructor<MethodHandles.Lookup> lookupConstructor = null;
    if (supportsDefaultMethods) {
      try {
        // If the private Lookup(Class, int) constructor exists, invokeDefaultMethod builds its
        // lookup with mode -1, which has all bits set; otherwise lookupConstructor stays null and
        // MethodHandles.lookup() is used.
        lookupConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
        lookupConstructor.setAccessible(true);
      } catch (NoClassDefFoundError ignored) {
        // fall back to MethodHandles.lookup()
      } catch (NoSuchMethodException ignored) {
        // no lookup constructor, fall back to MethodHandles.lookup()
      }
    }
    this.lookupConstructor = lookupConstructor;
  }

  public Executor defaultCallbackExecutor() {
    return null;
  }

  public List<? extends CallAdapter.Factory> defaultCallAdapterFactories(
      Executor callbackExecutor) {
    DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
    // With default-method support there are two factories, the CompletableFuture adapter first and
    // then the executor factory; without it, only the executor factory.
    return supportsDefaultMethods
        ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, executorFactory)
        : Collections.singletonList(executorFactory);
  }

  public List<? extends Converter.Factory> defaultConverterFactories() {
    return supportsDefaultMethods
        ? Collections.singletonList(DefaultConverterFactory.INSTANCE)
        : Collections.<Converter.Factory>emptyList();
  }

  /**
   * Kept equal to the size of defaultConverterFactories: 1 or 0.
   */
  public int defaultConverterFactoriesSize() {
    return supportsDefaultMethods ? 1 : 0;
  }

  @IgnoreJRERequirement
  public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
      Object... args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
    try {
      Constructor<MethodHandles.Lookup> lookupConstructor = this.lookupConstructor;
      // The lookup unreflects the default method as a special call on declaringClass, binds it to
      // object and passes args through.
      return (lookupConstructor != null
              ? lookupConstructor.newInstance(declaringClass, -1)
              : MethodHandles.lookup())
          .unreflectSpecial(method, declaringClass)
          .bindTo(object)
          .invokeWithArguments(args);
    } catch (Throwable thrown) {
      // Any throwable, checked ones included, leaves unchanged and unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  @IgnoreJRERequirement
  public boolean isDefaultMethod(Method method) {
    return supportsDefaultMethods && method.isDefault();
  }

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable escapes as it is; the RuntimeException return type
    // only lets callers write throw.
    throw (T) thrown;
  }

  public static final class Android extends Platform {
    public Android() {
      // API 24 and later report default-method support.
      super(Build.VERSION.SDK_INT >= 24);
    }

    @Override public Executor defaultCallbackExecutor() {
      return new MainThreadExecutor();
    }

    @Override public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
        Object... args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
      // API 24 and 25 get the default-method factories, but calls to default methods fail here.
      if (Build.VERSION.SDK_INT < 26) {
        throw new UnsupportedOperationException(
            "Calling default methods on API 24 and 25 is not supported");
      }
      return super.invokeDefaultMethod(method, declaringClass, object, args);
    }

    public static final class MainThreadExecutor implements Executor {
      public final Handler handler = new Handler(Looper.getMainLooper());

      @Override public void execute(Runnable r) {
        // The runnable is always queued on the main looper and never run inline, even when execute
        // is called from the main thread.
        handler.post(r);
      }
    }
  }
}
