package com.obdelin.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This class will modify all beans.
 * 
 */
public class BeanModification {

   private static Logger logger = Logger.getLogger(BeanModification.class);

   /**
    * Argument list chosen by the most recent getMethod lookup: null for a plain getter, or one
    * zero-based Integer for an indexed getter. getValue invokes with it right after the lookup.
    */
   private static Object[] args = null;

   public static final String GET = "get";
   public static final String CALC = "get";
   public static final String SET = "set";
   public static final String IS = "is";

   /**
    * Check that beanClass has an empty constructor.<br>
    * <br>
    * @param beanClass  the bean class which implements the default
    *                   constructor.
    * @return <code>true</code> if beanClass implements a default
    *         constructor.<br>
    *         <code>false</code> if beanClass have no default
    *         constructor.
    **/
   public static boolean hasDefaultConstructor(Class beanClass) {

      try {
         // A null parameter array asks for the no-argument constructor; only public constructors
         // are found.
         Constructor constructor = beanClass.getConstructor(null);
         if (constructor == null) {
            return false;
         }
      } 
      catch (NoSuchMethodException e) {
         return false;
      }

      return true;
   }

   /**
    * Get the property names of the bean class.<br>
    * 
    * <b>Hint: </b><br>
    * <ul>
    * <li>The properties are only collected if two methods set and get
    * with the same name and a given parameter type constructor are
    * implemented.</li>
    * <li>The method get <b>getApproved()</b> with return type boolean
    * are implemented, if the method is of return type boolean. In this
    * case the method get <b>isApproved()</b> are also valid.</li>
    * </ul>
    * 
    * @param beanClass
    *           class of the Bean
    * @return array of property names
    */
   public static String[] getPropertyNames(Class beanClass) {
      String[] ret = null;
      // A property is listed only when a no-argument get or is method and a one-argument set
      // method share the same suffix. The result is decapitalized, so getFirstName plus
      // setFirstName give "firstName". Each matching setter adds one entry, so overloaded setters
      // repeat a name.
      Method[] methods = beanClass.getMethods();
      ArrayList propertyNames = new ArrayList();
      HashSet setNames = new HashSet();
      for (Method method : methods) {
         if ((method.getName().startsWith(GET) || method.getName()
            .startsWith(IS)) && method.getParameterTypes().length == 0) {
            String fieldName = method.getName();
            if (fieldName.startsWith(GET)) {
               fieldName = fieldName.substring(GET.length());
            }
            // also accept isXXX getters
            else if (fieldName.startsWith(IS)) {
               fieldName = fieldName.substring(IS.length());
            }
            setNames.add(fieldName);
         }
      }
      for (Method method : methods) {
         if (method.getName().startsWith(SET)
            && method.getParameterTypes().length == 1) {
            String fieldName = method.getName().substring(SET.length());
            if (setNames.contains(fieldName)) {
               propertyNames.add(fieldName);
            }
         }
      }
      ret = new String[propertyNames.size()];
      Iterator iter = propertyNames.iterator();
      int i = 0;

      while (iter.hasNext()) {
         String propertyName = (String) iter.next();
         String firstLetter = propertyName.substring(0, 1);
         propertyName = firstLetter.toLowerCase()
            + propertyName.substring(1, propertyName.length());
         ret[i] = propertyName;
         i++;
      }
      
      return ret;
   }

   /**
    * Get the type of a property listed in the property string.<br>
    * 
    * @param beanClass
    *           class of the bean
    * @param property
    *           property name
    * @return Class
    * @throws NoSuchMethodException
    *            if the method given by {@link #getPropertyNames(Class)}
    *            not found
    * @throws InstantiationException
    *            if class can not be initiated
    * @throws IllegalAccessException
    *            if class can not be instantiated
    * @throws InvocationTargetException
    *            if the bean can not be retrieved
    * @throws IllegalArgumentException
    *            if method is not valid
    * @see #getPropertyNames(Class)
    */
   public static Class getType(Class beanClass, String property)
      throws NoSuchMethodException, InstantiationException,
      IllegalAccessException, IllegalArgumentException,
      InvocationTargetException {

      // The bean class is instantiated only to walk the path, so it needs a public no-argument
      // constructor.
      Method dummy =
         getMethod(beanClass.newInstance(), property, new ObjectContainer());
      if (dummy == null) {
         throw new InvocationTargetException(new Exception("property: "
            + property + " not found in beanClass:" + beanClass.toString()));
      }

      return dummy.getReturnType();
   }

   /**
    * Get the value of a property listed in the property string.<br>
    * <br>
    * 
    * @param bean
    *           object of the Bean.<br>
    * @param property
    *           property name or combinded property string which lists the
    *           hierarchic order of the attributes.<br>
    * @return attribute value or <code>null</code> if value can not be
    *         retrieved or is <code>null</code>.<br>
    * @throws NoSuchMethodException
    *            if the method given by {@link #getMethod(Object, String, ObjectContainer)}
    *            not found
    * @throws IllegalArgumentException
    *            if method is not valid
    * @throws IllegalAccessException
    * @throws InvocationTargetException
    * @see #getType(Class, String)
    * @throws Exception
    */
   public static synchronized Object getValue(Object bean, String property)
      throws Exception {

      Object ret = null;
      Method method;
      ObjectContainer methodParent = new ObjectContainer();

      // get the method to the property
      method = getMethod(bean, property, methodParent);

      if (method == null) {
         logger.warn("Method not found: " + bean.getClass().getName() + " "
            + property);
         return null;
      }

      // Invoked on the innermost bean that getMethod left in methodParent, with the index argument
      // it selected.
      ret = method.invoke(methodParent.getContent(), getArgs());

      return ret;
   }

   /**
    * Write an atribute to a bean.<br>
    * <br>
    * The class type of the attribute is given by the value type.<br>
    * <br>
    * 
    * @param bean
    *           object of the Bean.<br>
    * @param property
    *           property name or combinded property string which lists the
    *           hierarchic order of the attributes.<br>
    * @param value
    *           attribute value.<br>
    * @throws NoSuchMethodException
    *            if method not found.
    * @throws IllegalArgumentException
    *            is method is not valid.
    * @throws IllegalAccessException
    * @throws InvocationTargetException
    * @throws InstantiationException
    * @see #setValue(Object, String, Object)
    * @see #getType(Class, String)
    */
   public static synchronized void setValue(Object bean, String property,
      Object value) throws NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException, InstantiationException {

      setValue(bean, property, value, true);
   }

   /**
    * Write an atribute to a bean, but also does not use the class type
    * of the value to get the class type of the attribute.<br>
    * If <code>parameterTypeByValueType</code> is <code>false</code> then
    * parameter type is taken from the type declaration of the attribute.
    * 
    * 
    * @param bean
    *           object of the Bean.<br>
    * @param property
    *           property name or combinded property string which lists the
    *           hierarchic order of the attributes.<br>
    * @param value
    *           attribute value.<br>
    * @param parameterTypeByValueType
    *           uses class type of value casted to the attribute class
    *           type.<br>
    * @throws NoSuchMethodException
    *            if method not found.
    * @throws IllegalArgumentException
    *            is method is not valid.
    * @throws IllegalAccessException
    * @throws InvocationTargetException
    * @throws InstantiationException
    * @see #setValue(Object, String, Object)
    * @see #getType(Class, String)
    */
   public static synchronized void setValue(Object bean, String property,
      Object value, boolean parameterTypeByValueType)
      throws NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException, InstantiationException {

      // check input params
      if (bean == null) {
         return;
      }

      // ensure known variables
      // set the variables to the last element of the given property string.
      int pointIndex = 0;
      // "address.street" splits into "address" and setStreet; without a dot the index stays 0 and
      // the whole string names the setter.
      if (property.lastIndexOf(".") != -1) {
         pointIndex = property.lastIndexOf(".");
      }
      String objectProperty = property.substring(0, pointIndex);
      String setMethodName =
         property.substring(pointIndex == 0 ? 0 : pointIndex + 1);

      // set first letter of property to uppercase
      String firstLetter = setMethodName.substring(0, 1);
      firstLetter = firstLetter.toUpperCase();
      setMethodName = "set" + firstLetter + setMethodName.substring(1);
      Method setMethod = null;
      Object methodParentBean = bean;

      // get the resulting object
      if (objectProperty != "") {
         ObjectContainer methodParent = new ObjectContainer();

         // get the method to the property
         getMethod(bean, property, methodParent);

         methodParentBean = methodParent.getContent();
      }

      Class clazz = null;

      // find parameter type for set method
      if (value != null && parameterTypeByValueType) {
         clazz = value.getClass();

         // parameter type must be a datatype
         if (value instanceof Integer) {
            clazz = int.class;
         }
         else if (value instanceof Double) {
            clazz = double.class;
         }
         else if (value instanceof Boolean) {
            clazz = boolean.class;
         }
         else if (value instanceof Float) {
            clazz = float.class;
         }
         else if (value instanceof Long) {
            clazz = long.class;
         }
         else if (value instanceof Byte) {
            clazz = byte.class;
         }
         else if (value instanceof Short) {
            clazz = short.class;
         }
         else if (value instanceof Character) {
            clazz = char.class;
         }
      }

      // find class by declaration
      else {
         // With a null value, or when the flag is false, the setter type comes from the getter's
         // return type, so a matching getter must exist.
         clazz = getMethod(bean, property, new ObjectContainer()).getReturnType();
      }

      setMethod = methodParentBean.getClass().getMethod(setMethodName, clazz);
      setMethod.invoke(methodParentBean, value);
   }

   /**
    * Get the get Method object for the combined property.<br>
    * 
    * @param bean
    *           bean object including all related objects
    * @param property
    *           name of property or combined property string which lists
    *           the hierarchic order of the attribute
    * @param methodParent
    *           container for returning the parent container of the
    *           method
    * @return Method object to <code>property</code>
    * @throws NoSuchMethodException
    *            if method does not exist
    * @throws IllegalArgumentException
    *            if method is not valid
    * @throws IllegalAccessException
    * @throws InvocationTargetException
    * @see #setValue(Object, String, Object)
    */
   protected static Method getMethod(Object bean, String property,
      ObjectContainer methodParent) throws NoSuchMethodException,
      IllegalArgumentException, IllegalAccessException, InvocationTargetException {

      if (bean == null) {
         return null;
      }

      Method ret = null;
      // Reset so a plain getter found below is called without arguments.
      setArgs(null);

      // get the first property part
      int pointIndex = property.length();
      if (property.indexOf(".") != -1) {
         pointIndex = property.indexOf(".");
      }
      String firstProperty = property.substring(0, pointIndex);

      // set first letter of property to uppercase
      String firstLetter = firstProperty.substring(0, 1);
      firstLetter = firstLetter.toUpperCase();
      String postfix =
         firstLetter + firstProperty.substring(1, firstProperty.length());

      // find method for property
      try {
         // split postfix into method name and trailing index,
         // e.g. "Degrees1" calls getDegrees(0)
         int index = getNumberSplitIndex(postfix);
         // "Degrees12" splits at index 6 into "Degrees" and "12", giving getDegrees(int) called
         // with 11. Without trailing digits the parameter is empty, Integer.valueOf throws, and
         // the lookup falls back to a no-argument getter.
         String methodName = postfix.substring(0, index + 1);
         String parmeter = postfix.substring(index + 1, postfix.length());
         Class[] parameterTypes = { int.class };

         ret = bean.getClass().getMethod("get" + methodName, parameterTypes);

         // The number in the property name counts from 1; the getter argument counts from 0.
         int para = Integer.valueOf(parmeter).intValue() - 1;

         // setArgs needs an array as parameter
         setArgs(new Object[] { new Integer(para) });

      }
      catch (Exception e0) {
         // check if Method is a get method
         try {
            ret = bean.getClass().getMethod("get" + postfix, null);
         }

         catch (Exception e1) {
            // check if Method is a get method
            try {
               ret = bean.getClass().getMethod("get" + postfix, null);
            }

            catch (Exception e2) {
               // check if Method is an is method
               try {
                  // Boolean properties may use an is prefix instead of get.
                  ret = bean.getClass().getMethod("is" + postfix, null);
               } catch (Exception e3) {
                  String msg =
                     "Could not find getter for property '" + property
                        + "' in class '" + bean.getClass().getName() + "'.";
                  NoSuchMethodException e =
                     new NoSuchMethodException(msg);

                  logger.error(msg, e);
                  throw e;
               }

            }
         }
      }

      // get next properties if exists
      if (pointIndex != property.length()) {
         // get bean value for property
         Object parentBean = bean;
         // The intermediate getter runs with the arguments from its own lookup, before the
         // recursive call resets them.
         bean = ret.invoke(parentBean, getArgs());
         // A null intermediate value stops the walk, since the next segment needs an object to
         // look up its getter on.
         if (bean == null) {
            throw new IllegalStateException("Can't call method because \""
               + firstProperty + "\" is null for bean \"" + parentBean
               + "\" with property \"" + property + "\"");
         }
         // hierarchical
         ret =
            getMethod(bean, property.substring(pointIndex + 1), methodParent);
      }
      // we stand at the last position
      else {
         // Only the last segment stores its bean, so the container always holds the object that
         // owns the returned method.
         methodParent.setContent(bean);
      }

      return ret;
   }

   /**
    * Get settet Split index for the <code>postfix</code> before
    * a number arises.
    * 
    * @param postfix
    * @return <code>int</code> index where number arises otherwise
    *         <i>IllegalArgumentException</i>
    */
   private static int getNumberSplitIndex(String postfix) {

      // A single character becomes the whole method name with an empty number part.
      if (postfix.length() == 1) {
         return 0;
      }

      // Scans backwards to the last non-digit; index 0 is never tested, so a postfix whose
      // remaining characters are all digits throws.
      for (int i = postfix.length() - 1; i > 0; i--) {
         char charAt = postfix.charAt(i);
         try {
            Integer.valueOf(String.valueOf(charAt));
         } catch (Exception e) {
            // stand before number begin
            return i;
         }
      }

      IllegalArgumentException illegalArgumentException =
         new IllegalArgumentException("Der postfix (" + postfix
            + ") enthält nur Ziffern");

      logger.error("Error", illegalArgumentException);
      throw illegalArgumentException;
   }

   /**
    * Get the arguments for getter/setter methods included in last
    * getMethods call.
    * 
    * @return Object[] where array entries are parameters.
    */
   private static Object[] getArgs() {
      return args;
   }

   /**
    * Sets the arguments for getter/setter methods included in last
    * getMethods call.
    */
   private static void setArgs(Object[] args) {
      BeanModification.args = args;
   }

}
