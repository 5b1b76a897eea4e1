/*
 * Keeps a running record of one license-processing pass: log lines in a StringBuffer, a step
 * counter, the message of a logged exception's cause, and hints taken from LicenseException
 * instances. Callers advance the counter with nextStep and pass exceptions to log, which saves the
 * cause message and hint before appending the stack trace as a log line. The getters return the
 * list and buffer held in the fields, so changes made through them show up here.
 */
package renlanor.license.core.entity;

import com.google.common.collect.Lists;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import renlanor.license.core.exception.LicenseException;

public class RenlaNorLicenseDetailInfo {

   private String ip;

   private int step = 0;

   private String error;

   private List messages = Lists.newArrayList();

   private StringBuffer logs = new StringBuffer();

   public RenlaNorLicenseDetailInfo() {
   }

   /**
    * 로그를 남기다
    *
    * @param message
    */
   public void log(String message) {
      logs.append(message).append("\n");
   }

   /**
    * 에러로그 or Exception 메시지를 남기다
    *
    * @param e
    */
   public void log(Throwable e) {
      // Only the cause's message is kept, so a later exception that has a cause overwrites it,
      // while one with no cause leaves the earlier value.
      if ( e.getCause() != null ) {
         error = e.getCause().getMessage();
      }

      if ( e instanceof LicenseException) {

         String msg = ((LicenseException) e).getSuggestMessage();
         if ( msg != null ) {
            messages.add(msg);
         }

      }
      log(getStackTrace(e));
   }

   /**
    * 에러로그 or Exception 메시지를 입력 길이에 따라 남기다
    *
    * @param e
    * @param length
    */
   public void log(Throwable e, int length) {
      if ( e.getCause() != null ) {
         error = e.getCause().getMessage();
      }

      if ( e instanceof LicenseException) {

         String msg = ((LicenseException) e).getSuggestMessage();
         if ( msg != null ) {
            messages.add(msg);
         }

      }

      String stackTrace = getStackTrace(e);
      // Math.min keeps substring in range: with length 500, a 120-character trace is kept whole,
      // while a 2000-character trace is cut to its first 500 characters.
      log(stackTrace.substring(0, Math.min(length, stackTrace.length())));
   }

   protected String getStackTrace(Throwable e) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);

      return sw.toString();
   }

   public void nextStep() {
      step++;
   }

   public String getIp() {
      return ip;
   }

   public void setIp( String ip ) {
      this.ip = ip;
   }

   public int getStep() {
      return step;
   }

   public String getError() {
      return error;
   }

   public List getMessages() {
      return messages;
   }

   public StringBuffer getLogs() {
      return logs;
   }

   public void setLogs( StringBuffer logs ) {
      this.logs = logs;
   }

}
