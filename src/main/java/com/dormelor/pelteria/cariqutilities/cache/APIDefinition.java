/*
 * Describes one reflective method call, made of a target object, method name and arguments, so
 * that CarIQAPI can invoke it and key the cache by it. getHash joins the decimal hash codes of the
 * name and of each argument. invoke finds a declared method whose parameter types match the
 * arguments' runtime classes, and rethrows any exception from the target as UnauthorizedException.
 */
package com.dormelor.pelteria.cariqutilities.cache;

import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class APIDefinition {

  private Object instance;
  private String methodName;
  private Object[] arguments;

  public APIDefinition(Object instance, String methodName, Object... arguments) {
    this.instance = instance;
    this.methodName = methodName;
    this.arguments = arguments;
  }

  public String getHash() {
    StringBuilder builder = new StringBuilder();
    builder.append(methodName.hashCode());
    for (Object argument : arguments) {
      // Each argument must be non-null. Codes are joined without separators: a name code of 12 and
      // an argument code of 34 give "1234".
      builder.append(argument.hashCode());
    }
    return builder.toString();
  }

  public Object invoke() throws UnauthorizedException, NoSuchMethodException,
      IllegalAccessException {

    LogUtils.LOGD("ApiDefinition", "In invoke "+Thread.currentThread().toString());
    Class instClass = instance.getClass();
    Class<?>[] parameterToBePassed = new Class<?>[this.arguments.length];
    for(int i =0; i<this.arguments.length; i++){
      // Runtime classes are used, so a target declared with a primitive or supertype parameter
      // (int rather than Integer) is not found and getDeclaredMethod throws NoSuchMethodException.
      parameterToBePassed[i] = this.arguments[i].getClass();
    }
    Method[] methods = instClass.getDeclaredMethods();
    LogUtils.LOGW("ApiDefinition","methods : "+methods[0]);

    // Sees only methods declared on the instance's own class, not inherited ones; a private match
    // is found, but invoking it then throws IllegalAccessException.
    Method method = instClass.getDeclaredMethod(methodName, parameterToBePassed);
    LogUtils.LOGD("ApiDefinition", "Invoking method "+method);

    Object result = null;
    try {
      result = method.invoke(instance, this.arguments);

    } catch (InvocationTargetException e) {
      LogUtils.LOGW("ApiDefinition", "Invocation exception: "+e.getMessage());
      // The cause is unwrapped: an UnauthorizedException from the target keeps its message, and
      // any other cause becomes a generic connection message.
      if (e.getCause() instanceof UnauthorizedException)
        throw new UnauthorizedException(e.getCause().getMessage());
      else
        throw new UnauthorizedException("Unable to connect to server. Please try again later.");

    }
    LogUtils.LOGD("ApiDefinition", "Response class = "+result.getClass());
    return result;
  }

  public String getMethodName() {
    return methodName;
  }
}
