function c = add(a, b)
% ADD  Sum of a and b. Char inputs (the command line) are read as numbers.
if ischar(a), a = str2double(a); end
if ischar(b), b = str2double(b); end
c = a + b;
