package com.calrolio.android.framework.event;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shell工具。
 */
public class ShellUtils {

    /**
     * Runs a command.
     *
     * @param command the command to run
     * @return a {@link CommandResult}
     */
    public static CommandResult execCommand(String command, boolean asRoot, boolean isNeedResultMsg) {
        return execCommand(new String[]{command}, asRoot, isNeedResultMsg);
    }

    /**
     * Runs a list of commands.
     *
     * @param commands        the commands to run
     * @param isNeedResultMsg 是否需要返回结果消息
     * @return a {@link CommandResult}
     */
    public static CommandResult execCommand(String[] commands, boolean asRoot, boolean isNeedResultMsg) {
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(asRoot ? "" : "");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            os.writeBytes("exit\n");
            os.flush();
            // Both outputs are read to their end before the wait, also when no messages are wanted, so
            // a full pipe cannot stall the shell.
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
            }
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String s;
            while ((s = successResult.readLine()) != null) {
                if (isNeedResultMsg) {
                    successMsg.append(s);
                }
            }
            while ((s = errorResult.readLine()) != null) {
                if (isNeedResultMsg) {
                    errorMsg.append(s);
                }
            }
            result = process.waitFor();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null :
                errorMsg.toString());
    }

    /**
     * result of command
     * <ul>
     * <li>{@link CommandResult#exitCode} exit code of the command, -1 if it did not run</li>
     * <li>{@link CommandResult#output} standard output of the command</li>
     * <li>{@link CommandResult#errorOutput} error output of the command</li>
     * </ul>
     */
    public static class CommandResult {
        /**
         * exit code
         **/
        public int exitCode;

        /**
         * standard output
         **/
        public String output;

        /**
         * error output
         **/
        public String errorOutput;

        public CommandResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }

}
